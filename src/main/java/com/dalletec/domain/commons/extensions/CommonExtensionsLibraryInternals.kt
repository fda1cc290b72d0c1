// Reaches into library-internal coroutine, serialization and reflection APIs.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class, InternalSerializationApi::class)

package com.dalletec.domain.commons.extensions

import h9.p_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.m_2
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.h_2
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import java.io.Closeable
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.serialization.InternalSerializationApi

// Library code that was merged into CommonExtensionsKt (kotlinx.serialization, kotlinx.coroutines
// and kotlin-reflect internals). Kept apart because it reaches internal and renamed library
// members that do not compile against the libraries of this build; nothing in the app calls it.

fun p_2.failOnNonFinite(result: Number): Nothing =
    t(
        "Unexpected special floating-point value $result. By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'",
        e
    )

/**
 * Throws for every field whose bit is set in [expectedMask] but not in [seenMask].
 */
fun reportMissingFields(seenMask: Int, expectedMask: Int, descriptor: SerialDescriptor) {
    // Names are gathered first so one exception can list every missing field together.
    val missingFields = ArrayList<String>()
    // Example: expected 0b0111 and seen 0b0101 leave 0b0010, so element index 1 is reported. Only
    // the first 32 elements can be reported.
    var missingBits = expectedMask and seenMask.inv()
    // Runs exactly 32 times, once per bit of an Int, testing bit 0 and then shifting the next bit
    // down.
    for (index in 0 until 32) {
        if ((missingBits and 1) != 0) {
            // The bit's position is the element index in the descriptor, so names are listed in
            // ascending element order.
            missingFields.add((descriptor as PluginGeneratedSerialDescriptor).getElementName(index))
        }
        // ushr shifts in zeros, so a set top bit does not refill the mask with ones as shr would.
        missingBits = missingBits ushr 1
    }
    // This always throws, with an empty list when no bit is missing. A descriptor that is not
    // plugin-generated fails the cast here.
    throw MissingFieldException(missingFields, (descriptor as PluginGeneratedSerialDescriptor).serialName)
}

/**
 * Only builds the exception, which the caller throws; offset -1 leaves the message without a
 * position prefix, and output of 200 or more characters is cut to its last 60.
 */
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

/**
 * The message names the key type by serialName and kind; as with the other builders, the caller
 * throws the returned exception.
 */
fun invalidMapKeyException(keyDescriptor: SerialDescriptor): JsonEncodingException =
    JsonEncodingException(
        "Value of type '" + keyDescriptor.serialName +
                "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" +
                keyDescriptor.kind +
                "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
    )

/**
 * A negative offset, as the non-finite helpers pass, keeps the message as is; an offset of 0 or
 * more adds the position, e.g. offset 12 gives "Unexpected JSON token at offset 12: " before the
 * text.
 */
fun jsonDecodingException(offset: Int, message: String): JsonDecodingException =
    JsonDecodingException(if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message)

/**
 * The input is cut around the same offset, so the snippet shows the text near the failing
 * position.
 */
fun jsonDecodingException(offset: Int, message: String, input: String): JsonDecodingException =
    jsonDecodingException(offset, message + "\nJSON input: " + input.trimForMessage(offset))

/**
 * Shortens long input for error messages: the tail when [offset] is -1, else the text around [offset].
 */
fun String.trimForMessage(offset: Int): String {
    // Texts under 200 characters are returned whole, whatever the offset.
    if (length < 200) {
        return this
    }
    // An offset of -1 means no position is known, so the end of the text is kept.
    if (offset == -1) {
        val start = length - 60
        if (start <= 0) {
            return this
        }
        // For a length of 250 this keeps characters 190..249 after the dots.
        return "....." + substring(start)
    }
    // Example: for a length of 500 and offset 100, the result is "....." + chars 70..129 +
    // ".....". For offset 10 there is no prefix and chars 0..39 are used.
    val start = offset - 30
    val end = offset + 30
    val prefix = if (start <= 0) "" else "....."
    val suffix = if (end >= length) "" else "....."
    // The coerce calls keep the slice inside the text: offset 480 in a text of 500 gives chars
    // 450..499 with a prefix and no suffix.
    return prefix + substring(start.coerceAtLeast(0), end.coerceAtMost(length)) + suffix
}

/**
 * Closes the receiver; a failure while closing is added to [cause] when there is one.
 */
fun Closeable?.closeWithCause(cause: Throwable?) {
    // A null receiver does nothing, so the call works on a resource that was never opened.
    if (this == null) {
        return
    }
    // Without a cause, a close failure propagates. With one, it is attached as suppressed so the
    // original stays the thrown error.
    if (cause == null) {
        close()
    } else {
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}

/**
 * Turns the task's finished state into a Result and resumes delegate with it, either in place on
 * the current thread or through delegate's own resumeWith.
 */
fun <T> DispatchedTask<T>.resumeWithState(delegate: Continuation<T>, undispatched: Boolean) {
    // takeState is read once, and that same value feeds both the failure and success branches.
    val state = takeState()
    // A non-null exception selects failure; otherwise the same state is read as the success value.
    val exception = getExceptionalResult(state)
    val result = if (exception != null) {
        Result.failure<T>(exception)
    } else {
        Result.success(getSuccessfulResult<T>(state))
    }
    if (undispatched) {
        // The undispatched path needs delegate to be a DispatchedContinuation; any other type
        // fails this cast.
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        // countOrElement goes with the context so the same thread-context elements are installed
        // now and removed afterwards.
        val countOrElement = dispatched.countOrElement
        val context = continuation.context
        // The returned old value must go back to restoreThreadContext once the resume is done.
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
        // Without undispatched, no thread context is installed here and delegate is resumed as is.
        delegate.resumeWith(result)
    }
}

/**
 * Resumes an already created continuation through its interceptor with Unit, honouring
 * cancellation, with no onCancellation handler.
 */
fun Continuation<Unit>.startCancellable(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        // A start failure is reported to fatalCompletion, not to the receiver.
        failDispatch(fatalCompletion, e)
    }
}

fun <T> (suspend () -> T).startCancellable(completion: Continuation<T>) {
    try {
        // createCoroutineUnintercepted builds the coroutine without running it, intercepted wraps
        // it for the context's dispatcher, and resuming with Unit starts the body.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        failDispatch(completion, e)
    }
}

/**
 * Same as the no-receiver form, but the block runs with receiver as this, and onCancellation, when
 * given, goes to the resume.
 */
fun <R, T> (suspend R.() -> T).startCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        failDispatch(completion, e)
    }
}

/**
 * Fails [completion] with [e] and rethrows it.
 */
fun failDispatch(completion: Continuation<*>, e: Throwable): Nothing {
    // The completion is failed first and the error then rethrown, so both the coroutine and the
    // caller observe it.
    completion.resumeWith(Result.failure(e))
    throw e
}

/**
 * The receiver is the lookup key; a non-null value of another type fails the cast.
 */
fun v0_2.mapVisibility(): kotlin.reflect.jvm.internal.impl.descriptors.p_2 {
    // An absent key or a null value falls back to o_2.h.
    val mapped = (m_2.d as HashMap<*, *>)[this] as kotlin.reflect.jvm.internal.impl.descriptors.p_2?
    return mapped ?: o_2.h(this)
}

/**
 * Walks up the containers to the declaration that sits directly in a package fragment.
 */
fun DeclarationDescriptor.findTopLevelClassifier(): ClassifierDescriptor? {
    // The direct container is read first; a declaration with no container has nothing above it to
    // walk.
    val container = containingDeclaration
    // A package fragment is not a classifier, so it gives null too.
    if (container == null || this is PackageFragmentDescriptor) {
        return null
    }
    // A declaration directly inside a package yields null. A member of nested class A.B yields A.
    return if (container.containingDeclaration !is PackageFragmentDescriptor) {
        // Recurses one level up until the container's container is a package fragment, e.g. a
        // member of A.B.C moves through C and B and returns A.
        container.findTopLevelClassifier()
    } else {
        // A top-level container that is not a classifier, such as a function, gives null.
        container as? ClassifierDescriptor
    }
}

/**
 * Tries the name as a top-level class of its parent package first, then as a nested class of a
 * class found by the same search.
 */
fun ModuleDescriptor.findClass(fqName: FqName, lookupLocation: LookupLocation): ClassDescriptor? {
    if (fqName.isRoot) {
        return null
    }
    // For a.b.C this asks package a.b for a classifier named C.
    val topLevel = getPackage(fqName.parent()).memberScope
        .getContributedClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor
    if (topLevel != null) {
        return topLevel
    }
    // Otherwise look for a class nested in the parent class.
    val outerClass = findClass(fqName.parent(), lookupLocation)
    val nested = outerClass?.unsubstitutedInnerClassesScope
        ?.getContributedClassifier(fqName.shortName(), lookupLocation)
    // A classifier that is not a class, such as a type alias, also gives null.
    return nested as? ClassDescriptor
}

/**
 * With fromContained: set {first} and current null gives first; set {first} and current second
 * gives null; set {second} and current first gives first.
 */
fun <T> Set<T>.choose(first: T, second: T, current: T?, fromContained: Boolean): T? {
    if (fromContained) {
        // first is preferred when both are in the set.
        val contained = if (first in this) first else if (second in this) second else null
        // Returns null when first is present but current is second. Otherwise current wins over
        // the contained value.
        return if (contained == first && current == second) null else current ?: contained
    }
    // E.g. set {a} with current a gives a; set {a} with current b makes {a, b} and so null; an
    // empty set with null current gives null.
    val candidates = if (current != null) (this + current).toSet() else this
    // Returns a value only when the set plus current holds exactly one distinct element.
    return candidates.singleOrNull()
}

/**
 * Resolves fqName through this loader, so nested classes need the binary form such as a.B$C.
 */
fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? {
    return try {
        // initialize = false keeps static initializers from running. Only ClassNotFoundException
        // is mapped to null.
        Class.forName(fqName, false, this)
    } catch (e: ClassNotFoundException) {
        null
    }
}

fun UnwrappedType.withEnhancement(enhancement: KotlinType?): UnwrappedType {
    if (this is TypeWithEnhancement) {
        // An existing wrapper is unwrapped first so enhancements never nest.
        return origin.withEnhancement(enhancement)
    }
    // No enhancement, or one equal to the type itself, leaves the type bare.
    if (enhancement == null || enhancement == this) {
        return this
    }
    // With no else branch the when must be exhaustive, so SimpleType and FlexibleType cover every
    // UnwrappedType here.
    return when (this) {
        is SimpleType -> SimpleTypeWithEnhancement(this, enhancement)
        is FlexibleType -> FlexibleTypeWithEnhancement(this, enhancement)
    }
}

/**
 * A plain type gives null, which withEnhancement reads as no enhancement.
 */
fun KotlinType.enhancementOrNull(): KotlinType? =
    if (this is TypeWithEnhancement) enhancement else null

/**
 * Copies origin's enhancement onto this type; a plain origin makes a wrapped receiver come back
 * bare, since withEnhancement unwraps it and then gets null.
 */
fun UnwrappedType.withEnhancementOf(origin: KotlinType): UnwrappedType =
    withEnhancement(origin.enhancementOrNull())

/**
 * The property is ignored, and each read calls invoke() again.
 */
fun <T> h_2<T>.valueFor(p: KProperty<*>): T = invoke()
