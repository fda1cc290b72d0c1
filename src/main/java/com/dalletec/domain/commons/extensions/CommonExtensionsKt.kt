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

fun getNowMillis(): Long {
    return Date().time
}

fun ByteArray.isValidUtf8(
    startIndex: Int,
    endIndex: Int
): Boolean = findMalformedUtf8(this, startIndex, endIndex) == 0

/**
 * Returns 0 when the bytes are well-formed UTF-8, -1 when they are malformed,
 * or a state value when the input ends inside a multi-byte sequence.
 */
fun findMalformedUtf8(bytes: ByteArray, startIndex: Int, endIndex: Int): Int {
    // The return value packs state: 0 means every byte up to endIndex is well-formed, -1 means
    // malformed, and any other value is the partial sequence at the end.
    var i = startIndex
    // Skip the leading ASCII bytes.
    while (i < endIndex && bytes[i] >= 0) {
        i++
    }
    while (i < endIndex) {
        var next = i + 1
        val byte1 = bytes[i].toInt()
        if (byte1 < 0) {
            // In signed bytes, a value below -32 (0xE0) is either a two-byte lead or a stray
            // continuation byte.
            if (byte1 < -32) {
                // Two-byte sequence.
                if (next >= endIndex) {
                    return byte1
                }
                // A lead of 0xC2 (-62) or above excludes the overlong leads 0xC0/0xC1 and stray
                // continuation bytes 0x80..0xBF, which also reach this branch.
                if (byte1 >= -62) {
                    i = next + 1
                    // Continuation bytes are 0x80..0xBF, which is -128..-65 signed.
                    if (bytes[next] <= -65) {
                        continue
                    }
                }
                return -1
            }
            if (byte1 < -16) {
                // Three-byte sequence.
                if (next >= endIndex - 1) {
                    return incompleteUtf8State(bytes, next, endIndex)
                }
                val byte2 = bytes[next].toInt()
                // With lead 0xE0 (-32), byte2 must be at least 0xA0 to reject overlong forms. With
                // lead 0xED (-19), byte2 must be below 0xA0 to reject surrogates U+D800..U+DFFF.
                if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                    i = next + 2
                    if (bytes[next + 1] > -65) {
                        return -1
                    }
                    continue
                }
                return -1
            }
            // Four-byte sequence.
            if (next >= endIndex - 2) {
                return incompleteUtf8State(bytes, next, endIndex)
            }
            val byte2 = bytes[next].toInt()
            if (byte2 > -65) {
                return -1
            }
            // The lead's low nibble goes to bits 28-31 and byte2 + 112 is 0..47 for 0x90..0xBF. F0
            // with byte2 below 0x90 goes negative, which rejects overlong forms. F4 with byte2
            // from 0x90 reaches 2^30, which rejects values above U+10FFFF. F5..FF always reach
            // 2^30 or more.
            if ((byte2 + 112 + (byte1 shl 28)) shr 30 != 0) {
                return -1
            }
            if (bytes[next + 1] > -65) {
                return -1
            }
            if (bytes[next + 2] > -65) {
                return -1
            }
            next += 3
        }
        i = next
    }
    return 0
}

fun incompleteUtf8State(
    input: ByteArray,
    startIndex: Int,
    endIndex: Int
): Int {
    // startIndex points just past the lead byte, and endIndex - startIndex is how many
    // continuation bytes arrived. Callers only get here with 0, 1 or 2 remaining, so the else
    // branch cannot be reached from them.
    val firstByte = input[startIndex - 1].toInt()
    when (endIndex - startIndex) {
        0 ->
            // Only the lead byte is available.
            return if (firstByte > -12) -1 else firstByte
        1 -> {
            // Lead byte and one continuation byte.
            val secondByte = input[startIndex].toInt()
            return combineTwoBytes(firstByte, secondByte)
        }
        2 -> {
            // Lead byte and two continuation bytes.
            val secondByte = input[startIndex].toInt()
            val thirdByte = input[startIndex + 1].toInt()
            return combineThreeBytes(firstByte, secondByte, thirdByte)
        }
        else -> throw AssertionError()
    }
}

fun combineTwoBytes(firstByte: Int, secondByte: Int): Int {
    return if (firstByte > -12 || secondByte > -65) {
        // not valid sequence
        -1
    } else {
        // Lead in the low byte and the continuation shifted left 8. The sign-extended lead keeps
        // the result negative.
        firstByte xor (secondByte shl 8)
    }
}

fun combineThreeBytes(
    firstByte: Int,
    secondByte: Int,
    thirdByte: Int
): Int {
    return if (firstByte > -12 || secondByte > -65 || thirdByte > -65) {
        // not valid sequence
        -1
    } else {
        firstByte xor (secondByte shl 8) xor (thirdByte shl 16)
    }
}

/**
 * Checks whether the first code points of the buffer look like printable text.
 */
internal fun Buffer.isPrintableText(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = if (size < 64L) size else 64L
        // copyTo leaves the receiver unconsumed. Only the first 64 bytes and at most 16 code
        // points are checked, so an empty buffer counts as printable.
        copyTo(prefix, 0L, byteCount)
        for (i in 0..15) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Tab, newline and carriage return are control characters but still count as
            // printable.
            if (Character.isISOControl(codePoint) &&
                !Character.isWhitespace(codePoint)
            ) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}

/**
 * Returns 1 December 2019 at the current time of day, read as UTC, in epoch milliseconds.
 */
fun getCutoffTimestamp(): Long {
    val zoneId = ZoneOffset.UTC
    // LocalTime.now() uses the default zone but the result is read as UTC. The value therefore
    // changes during the day.
    val instant = LocalDateTime.of(
        LocalDate.of(2019, 12, 1),
        LocalTime.now()
    ).toInstant(zoneId)
    val cutoff = try {
        Date(instant.toEpochMilli())
    } catch (e: ArithmeticException) {
        throw IllegalArgumentException(e)
    }
    return cutoff.time
}

/**
 * Returns the stored screen size, else the provided one, else 1080x1920.
 */
fun getScreenSize(): SizeF {
    val holderContext = GlobalContext.getOrNull()
        ?: error("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
    // A holder whose screenSize is null falls through to the provider.
    val holder: ScreenSizeHolder? = holderContext.getOrNull(ScreenSizeHolder::class, null, null)
    if (holder != null) {
        val screenSize = holder.screenSize
        if (screenSize != null) {
            return screenSize
        }
    }
    val providerContext = GlobalContext.getOrNull()
        ?: error("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
    val provider: ScreenSizeProvider? = providerContext.getOrNull(ScreenSizeProvider::class, null, null)
    return if (provider != null) provider.currentScreenSize() else SizeF(1080f, 1920f)
}

fun hasPermission(activity: Activity?, permission: String): Boolean =
    ContextCompat.checkSelfPermission(activity!!, permission) ==
            PackageManager.PERMISSION_GRANTED

/**
 * The permissions the app requests, by Android version.
 *
 * Android Version    Permissions
 * below 30           Camera, (R+W)ExternalStorage, RecordAudio
 * 30-32              Camera, ReadExternalStorage, RecordAudio
 * 33-...             Camera, Read(Images,Video), RecordAudio
 */
fun getRequiredPermissions(): Array<String> = when {
    Build.VERSION.SDK_INT < Build.VERSION_CODES.R ->
        arrayOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO,
        )

    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ->
        arrayOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO,
        )

    else ->
        arrayOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.RECORD_AUDIO,
        )
}

/**
 * Scales coordinates by ratio between toSize and fromSize while maintaining aspect ratio.
 */
fun PointF.scalePoint(fromSize: SizeF, toSize: SizeF): PointF {
    // A zero source height would divide by zero, so (0,0) is returned instead.
    if (fromSize.height == 0f) {
        return PointF()
    }
    val ratio: Float = toSize.height / fromSize.height

    // Scale width to match aspect ratio
    val image = SizeF( fromSize.width * ratio, toSize.height )

    val scaleX = (image.width - toSize.width) / 2f
    return PointF(this.x * ratio - scaleX , this.y * ratio)
}

fun String.toDate(pattern: String): Date {
    // The formatter is lenient and uses the default locale and time zone, so "32/01/2020" parses
    // as 1 February. Text after the matched pattern is ignored.
    return SimpleDateFormat(pattern, Locale.getDefault()).parse(this)!!
}

fun String.toDateOrNull(pattern: String = "dd/MM/yyyy"): Date? {
    return try {
        toDate(pattern)
    } catch (e: Exception) {
        null
    }
}

fun Long.toDateString(pattern: String = "dd/MM/yyyy"): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
}

fun Date.toDateString(pattern: String): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

fun isOneOrTwo(value: Int): Boolean = value == 1 || value == 2

/**
 * Throws for every field whose bit is set in [expectedMask] but not in [seenMask].
 */
fun reportMissingFields(seenMask: Int, expectedMask: Int, descriptor: SerialDescriptor) {
    val missingFields = ArrayList<String>()
    // Example: expected 0b0111 and seen 0b0101 leave 0b0010, so element index 1 is reported. Only
    // the first 32 elements can be reported.
    var missingBits = expectedMask and seenMask.inv()
    for (index in 0 until 32) {
        if ((missingBits and 1) != 0) {
            missingFields.add((descriptor as PluginGeneratedSerialDescriptor).getElementName(index))
        }
        missingBits = missingBits ushr 1
    }
    // This always throws, with an empty list when no bit is missing. A descriptor that is not
    // plugin-generated fails the cast here.
    throw MissingFieldException(missingFields, (descriptor as PluginGeneratedSerialDescriptor).serialName)
}

/**
 * Shortens long input for error messages: the tail when [offset] is -1, else the text around [offset].
 */
fun String.trimForMessage(offset: Int): String {
    if (length < 200) {
        return this
    }
    if (offset == -1) {
        val start = length - 60
        if (start <= 0) {
            return this
        }
        return "....." + substring(start)
    }
    // Example: for a length of 500 and offset 100, the result is "....." + chars 70..129 +
    // ".....". For offset 10 there is no prefix and chars 0..39 are used.
    val start = offset - 30
    val end = offset + 30
    val prefix = if (start <= 0) "" else "....."
    val suffix = if (end >= length) "" else "....."
    return prefix + substring(start.coerceAtLeast(0), end.coerceAtMost(length)) + suffix
}

/**
 * Closes the receiver; a failure while closing is added to [cause] when there is one.
 */
fun Closeable?.closeWithCause(cause: Throwable?) {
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
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        failDispatch(completion, e)
    }
}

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
 * Walks up the containers to the declaration that sits directly in a package fragment.
 */
fun DeclarationDescriptor.findTopLevelClassifier(): ClassifierDescriptor? {
    val container = containingDeclaration
    if (container == null || this is PackageFragmentDescriptor) {
        return null
    }
    // A declaration directly inside a package yields null. A member of nested class A.B yields A.
    return if (container.containingDeclaration !is PackageFragmentDescriptor) {
        container.findTopLevelClassifier()
    } else {
        container as? ClassifierDescriptor
    }
}

fun ModuleDescriptor.findClass(fqName: FqName, lookupLocation: LookupLocation): ClassDescriptor? {
    if (fqName.isRoot) {
        return null
    }
    val topLevel = getPackage(fqName.parent()).memberScope
        .getContributedClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor
    if (topLevel != null) {
        return topLevel
    }
    // Otherwise look for a class nested in the parent class.
    val outerClass = findClass(fqName.parent(), lookupLocation)
    val nested = outerClass?.unsubstitutedInnerClassesScope
        ?.getContributedClassifier(fqName.shortName(), lookupLocation)
    return nested as? ClassDescriptor
}

fun <T> Set<T>.choose(first: T, second: T, current: T?, fromContained: Boolean): T? {
    if (fromContained) {
        val contained = if (first in this) first else if (second in this) second else null
        // Returns null when first is present but current is second. Otherwise current wins over
        // the contained value.
        return if (contained == first && current == second) null else current ?: contained
    }
    val candidates = if (current != null) (this + current).toSet() else this
    // Returns a value only when the set plus current holds exactly one distinct element.
    return candidates.singleOrNull()
}

fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? {
    return try {
        // initialize = false keeps static initializers from running. Only ClassNotFoundException
        // is mapped to null.
        Class.forName(fqName, false, this)
    } catch (e: ClassNotFoundException) {
        null
    }
}
