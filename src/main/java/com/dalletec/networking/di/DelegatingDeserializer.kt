/*
 * Adapts an ErrorTypeDeserializer to Gson's JsonDeserializer<Any> by passing each deserialize
 * call's element, which may be null, along with its type and context unchanged to the delegate.
 */
package com.dalletec.networking.di

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.error.ErrorTypeDeserializer
import java.lang.reflect.Type

internal class DelegatingDeserializer(@JvmField val delegate: ErrorTypeDeserializer): JsonDeserializer<Any> {
	override fun deserialize(
		json: JsonElement?,
		typeOfT: Type,
		context: JsonDeserializationContext
	): Any? = delegate.deserialize(json, typeOfT, context)
}
