/*
 * deserialize takes a possibly null element and may return null; baseClass tells which type this
 * deserializer is registered for.
 */
package app.error

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * A Gson deserializer for one base class, registered under baseClass when a response or error
 * body is parsed.
 */
interface ErrorTypeDeserializer {
    val baseClass: KClass<*>

    fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Any?
}
