// Reaches into library-internal coroutine, serialization and reflection APIs.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class, InternalSerializationApi::class)
@file:JvmName("CommonExtensionsKt")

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
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.serialization.InternalSerializationApi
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
    // Leading non-negative bytes are single-byte characters, so they are skipped before any
    // sequence checks start; input made only of such bytes, or an empty range, returns 0.
    var i = startIndex
    // Skip the leading ASCII bytes.
    while (i < endIndex && bytes[i] >= 0) {
        i++
    }
    // Each pass starts at a lead byte and moves i past its whole sequence. Continuation bytes must
    // be at most -65 as signed values.
    while (i < endIndex) {
        var next = i + 1
        val byte1 = bytes[i].toInt()
        if (byte1 < 0) {
            if (byte1 < -32) {
                // Two-byte sequence.
                if (next >= endIndex) {
                    return byte1
                }
                if (byte1 >= -62) {
                    // i is moved past both bytes before the continuation check, so a valid pair
                    // resumes the loop at the following lead byte.
                    i = next + 1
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
            if ((byte2 + 112 + (byte1 shl 28)) shr 30 != 0) {
                return -1
            }
            if (bytes[next + 1] > -65) {
                return -1
            }
            if (bytes[next + 2] > -65) {
                return -1
            }
            // Together with the assignment below, this moves i past all four bytes of the
            // sequence.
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
    // startIndex points just past the lead byte, so endIndex - startIndex counts the continuation
    // bytes that are present. The findMalformedUtf8 callers only pass 0, 1 or 2, so the
    // AssertionError branch is not reached from there.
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
        // The bytes are packed at different shifts, which gives a state value that encodes the
        // partial sequence. It is never 0, so it cannot be mistaken for the well-formed result.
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
        // Bytes are copied into a separate buffer, so reading code points does not consume the
        // receiver.
        val prefix = Buffer()
        val byteCount = if (size < 64L) size else 64L
        copyTo(prefix, 0L, byteCount)
        // At most 16 code points from the first 64 bytes are checked, and an empty buffer returns
        // true. For example, a tab passes because it is whitespace, while a NUL byte makes the
        // result false.
        for (i in 0..15) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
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
    // The time of day comes from the clock at each call, so two calls return different values
    // within that one UTC day.
    val instant = LocalDateTime.of(
        LocalDate.of(2019, 12, 1),
        LocalTime.now()
    ).toInstant(zoneId)
    val cutoff = try {
        Date(instant.toEpochMilli())
    } catch (e: ArithmeticException) {
        // An overflow from toEpochMilli is rethrown as IllegalArgumentException.
        throw IllegalArgumentException(e)
    }
    return cutoff.time
}

/**
 * Returns the stored screen size, else the provided one, else 1080x1920.
 */
fun getScreenSize(): SizeF {
    // If Koin has not been started, this throws before any fallback is tried, so the 1080x1920
    // default only applies when Koin is running.
    val holderContext = GlobalContext.getOrNull()
        ?: error("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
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
    // The provider is only consulted when there is no holder or the holder has no size stored.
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
    // A zero source height would make the ratio infinite, so a point at (0, 0) is returned
    // instead.
    if (fromSize.height == 0f) {
        return PointF()
    }
    val ratio: Float = toSize.height / fromSize.height

    // Scale width to match aspect ratio
    val image = SizeF( fromSize.width * ratio, toSize.height )

    // The width is scaled by the height ratio, and half of the overflow past the target width is
    // subtracted, which centres the scaled image horizontally. For example, with fromSize 200x100,
    // toSize 100x100 and point (150, 40), the ratio is 1 and scaleX is 50, giving (100, 40).
    val scaleX = (image.width - toSize.width) / 2f
    return PointF(this.x * ratio - scaleX , this.y * ratio)
}

fun String.toDate(pattern: String): Date {
    // A new SimpleDateFormat is built on each call, so no formatter is shared between callers.
    // Text that does not parse throws from parse.
    return SimpleDateFormat(pattern, Locale.getDefault()).parse(this)!!
}

fun String.parseDateDefault(pattern: String = "dd/MM/yyyy"): Date? {
    // Any exception becomes null, including one from an invalid pattern as well as text that does
    // not match.
    return try {
        toDate(pattern)
    } catch (e: Exception) {
        null
    }
}

fun Long.formatTimestamp(pattern: String = "dd/MM/yyyy"): String {
    // The receiver is read as epoch milliseconds and formatted in the default locale and time
    // zone.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
}

fun Long.formatTimestampDefault(): String = formatTimestamp()

fun Date.formatDate(pattern: String): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

fun isOneOrTwo(value: Int): Boolean = value == 1 || value == 2
