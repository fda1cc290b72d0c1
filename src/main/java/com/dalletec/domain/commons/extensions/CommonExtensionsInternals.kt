// Reaches into library-internal coroutine, serialization and reflection APIs.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class, InternalSerializationApi::class)
package com.dalletec.domain.commons.extensions
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Build
import com.dalletec.domain.model.SizeF
import java.io.Closeable
import java.io.EOFException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import okio.Buffer
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import screen.ScreenSizeHolder
import screen.ScreenSizeProvider
import org.koin.core.context.GlobalContext
import androidx.core.content.ContextCompat
import h9.p_2
import kotlin.reflect.jvm.internal.impl.descriptors.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.load.java.m_2
import kotlin.reflect.jvm.internal.impl.storage.h_2


fun p_2.failOnNonFinite(result: Number): Nothing =
    t(
        "Unexpected special floating-point value $result. By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'",
        e
    )

fun nonFiniteDecodingException(value: Number, key: String?, output: String): JsonDecodingException =
    jsonDecodingException(
        -1,
        "Unexpected special floating-point value $value with key $key. By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " +
                output.trimForMessage(-1)
    )

fun nonFiniteEncodingException(value: Number, output: String): JsonEncodingException =
    JsonEncodingException(
        "Unexpected special floating-point value $value. By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " +
                output.trimForMessage(-1)
    )

fun invalidMapKeyException(keyDescriptor: SerialDescriptor): JsonEncodingException =
    JsonEncodingException(
        "Value of type '" + keyDescriptor.serialName +
                "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" +
                keyDescriptor.kind +
                "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
    )

fun jsonDecodingException(offset: Int, message: String): JsonDecodingException =
    JsonDecodingException(if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message)

fun jsonDecodingException(offset: Int, message: String, input: String): JsonDecodingException =
    jsonDecodingException(offset, message + "\nJSON input: " + input.trimForMessage(offset))

fun <T> DispatchedTask<T>.resumeWithState(delegate: Continuation<T>, undispatched: Boolean) {
    // takeState is read once, and that same value feeds both the failure and success branches.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) {
        Result.failure<T>(exception)
    } else {
        Result.success(getSuccessfulResult<T>(state))
    }
    if (undispatched) {
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        val countOrElement = dispatched.countOrElement
        val context = continuation.context
        val oldValue = updateThreadContext(context, countOrElement)
        // Resume on the current thread with the continuation's thread context installed.
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            // A false result from clearThreadContext means the undispatched completion owns
            // restoring the context, so it is not restored here.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

fun v0_2.mapVisibility(): kotlin.reflect.jvm.internal.impl.descriptors.p_2 {
    // An absent key or a null value falls back to o_2.h.
    val mapped = (m_2.d as HashMap<*, *>)[this] as kotlin.reflect.jvm.internal.impl.descriptors.p_2?
    return mapped ?: o_2.h(this)
}

fun UnwrappedType.withEnhancement(enhancement: KotlinType?): UnwrappedType {
    if (this is TypeWithEnhancement) {
        // An existing wrapper is unwrapped first so enhancements never nest.
        return origin.withEnhancement(enhancement)
    }
    if (enhancement == null || enhancement == this) {
        return this
    }
    return when (this) {
        is SimpleType -> SimpleTypeWithEnhancement(this, enhancement)
        is FlexibleType -> FlexibleTypeWithEnhancement(this, enhancement)
    }
}

fun KotlinType.enhancementOrNull(): KotlinType? =
    if (this is TypeWithEnhancement) enhancement else null

fun UnwrappedType.withEnhancementOf(origin: KotlinType): UnwrappedType =
    withEnhancement(origin.enhancementOrNull())

/**
 * The property is ignored, and each read calls invoke() again.
 */
fun <T> h_2<T>.valueFor(p: KProperty<*>): T = invoke()
