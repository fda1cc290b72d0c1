/*
 * Adapts an ErrorTypeDeserializer to Gson's JsonDeserializer interface by forwarding each call,
 * with the same arguments, to the delegate and returning its result.
 */
package com.pelrivik.commons.extensions

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.error.ErrorTypeDeserializer
import java.lang.reflect.Type

internal class ErrorDeserializer(
    private val delegate: ErrorTypeDeserializer
) : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any? {
        return delegate.deserialize(json, typeOfT, context)
    }
}
