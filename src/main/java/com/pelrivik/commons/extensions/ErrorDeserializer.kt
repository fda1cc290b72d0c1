package com.pelrivik.commons.extensions

import com.google.gson.l_2
import com.google.gson.m_2
import com.google.gson.n_2
import app.error.ErrorTypeDeserializer
import java.lang.reflect.Type

/**
 * Passes every argument to the delegate unchanged, including a null json.
 */
internal class ErrorDeserializer(
    private val delegate: ErrorTypeDeserializer
) : m_2<Any> {
    override fun a(
        json: n_2?,
        typeOfT: Type,
        context: l_2
    ): Any? {
        return delegate.deserialize(json, typeOfT, context)
    }
}
