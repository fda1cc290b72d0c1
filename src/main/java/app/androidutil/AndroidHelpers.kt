/*
 * Provides Android extension helpers for lifecycle coroutine scopes, Room dispatchers,
 * drawable-to-bitmap conversion, float rounding, touch source checks, lenient string formatting
 * and a family of Parcel writers. Each Parcel writer starts its value with an int built from the
 * id. A null value is either skipped or written as the bare id, depending on cond. Variable-length
 * values are framed by writeSliceHeader before the content and writeSliceSize after it, always in
 * that order.
 */
package app.androidutil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.room.RoomDatabase
import coil.decode.ImageSource
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import okio.BufferedSource

/**
 * Hands the source, the app cache directory and the metadata to an ImageSource; mkdirs runs first
 * so that the directory exists when the source is built.
 */
fun createDiskCache(fileSystem: BufferedSource, context: Context, builder: ImageSource.Metadata): ImageSource =
    ImageSource(fileSystem, context.cacheDir.apply { mkdirs() }, builder)


@JvmName("lifecycleScope")
fun LifecycleOwner.lifecycleScope(): LifecycleCoroutineScope {
    // Loops until a scope is published: either an earlier scope is found or this call wins the
    // compareAndSet, so concurrent callers end up sharing one instance.
    while (true) {
        val existing = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
        if (existing != null) {
            return existing
        }

        val newScope = LifecycleCoroutineScopeImpl(
            lifecycle,
            SupervisorJob() + Dispatchers.Main.immediate
        )
        // Only the caller that installs the scope registers it; a caller that loses the race loops
        // again and returns the winner's scope.
        if (lifecycle.internalScopeRef.compareAndSet(null, newScope)) {
            newScope.register()
            return newScope
        }
    }
}

/**
 * The dispatcher is cached under a string key in backingFieldMap, so every read after the first
 * returns the same dispatcher; transactionDispatcher works the same way under its own key.
 */
val RoomDatabase.queryDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("QueryDispatcher") { queryExecutor.asCoroutineDispatcher() } as CoroutineDispatcher

val RoomDatabase.transactionDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("TransactionDispatcher") { transactionExecutor.asCoroutineDispatcher() } as CoroutineDispatcher

fun Drawable.toBitmap(width: Int = intrinsicWidth, height: Int = intrinsicHeight, config: Bitmap.Config?): Bitmap {
    if (this is BitmapDrawable) {
        require(bitmap != null) { "bitmap is null" }
        // A matching size returns the drawable's own bitmap rather than a copy; any other size
        // produces a filtered, scaled copy.
        if (width == bitmap.width && height == bitmap.height) {
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    } else {
        // Other drawables are drawn into a new ARGB_8888 bitmap; the bounds are saved because
        // drawing needs them set to the target size, and restoring them leaves the drawable's
        // placement elsewhere unchanged.
        val oldLeft = bounds.left
        val oldTop = bounds.top
        val oldRight = bounds.right
        val oldBottom = bounds.bottom
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        setBounds(0, 0, width, height)
        draw(Canvas(bitmap))
        setBounds(oldLeft, oldTop, oldRight, oldBottom)
        return bitmap
    }
}

/**
 * A null value with cond writes only the id as a marker, and without cond writes nothing; a
 * non-null value writes the id with 0x40000 ORed in, followed by 1 or 0.
 */
fun Parcel.writeBoolean(bid: Int, t: Boolean?, cond: Boolean) = when (t) {
    null -> if (cond) {
        writeInt(bid or 0)
        Unit
    } else {
        Unit
    }
    else -> {
        writeInt(bid or 0x40000)
        writeInt(if (t) 1 else 0)
        Unit
    }
}

fun Parcel.writeBundle(bid: Int, t: Bundle?, cond: Boolean) = when (t) {
    null -> if (cond) {
        writeInt(bid or 0)
        Unit
    } else {
        Unit
    }
    else -> {
        // The header reserves a size slot, and writeSliceSize back-fills it with the byte length
        // of the bundle.
        val start = writeSliceHeader(bid)
        writeBundle(t)
        writeSliceSize(start)
        Unit
    }
}

fun Parcel.writeBinder(bid: Int, t: IBinder?, cond: Boolean) = when (t) {
    null -> if (cond) {
        writeInt(bid or 0)
        Unit
    } else {
        Unit
    }
    else -> {
        val start = writeSliceHeader(bid)
        writeStrongBinder(t)
        writeSliceSize(start)
        Unit
    }
}

/**
 * A present value writes the id ORed with 0x80000 and then the 64-bit value, with no size slot.
 */
fun Parcel.writeLong(bid: Int, t: Long?, cond: Boolean) = when (t) {
    null -> if (cond) {
        writeInt(bid or 0)
        Unit
    } else {
        Unit
    }
    else -> {
        writeInt(bid or 0x80000)
        writeLong(t)
        Unit
    }
}

fun Parcel.writeParcelable(bid: Int, t: Parcelable?, f: Int, cond: Boolean) = when (t) {
    null -> if (cond) {
        writeInt(bid or 0)
        Unit
    } else {
        Unit
    }
    else -> {
        val start = writeSliceHeader(bid)
        t.writeToParcel(this, f)
        writeSliceSize(start)
        Unit
    }
}

fun Parcel.writeString(bid: Int, t: String?, cond: Boolean) = when (t) {
    null -> if (cond) {
        writeInt(bid or 0)
        Unit
    } else {
        Unit
    }
    else -> {
        val start = writeSliceHeader(bid)
        writeString(t)
        writeSliceSize(start)
        Unit
    }
}

fun Parcel.writeStringList(bid: Int, t: List<String>?, cond: Boolean) = when (t) {
    null -> if (cond) {
        writeInt(bid or 0)
        Unit
    } else {
        Unit
    }
    else -> {
        val start = writeSliceHeader(bid)
        writeStringList(t)
        writeSliceSize(start)
        Unit
    }
}

/**
 * Inside one slice this writes the element count and then each element in turn: a null element is
 * a single 0 int, and any other goes through writeSizedParcelable with flags f.
 */
fun <T : Parcelable?> Parcel.writeParcelableArray(bid: Int, t: Array<T>?, f: Int, cond: Boolean) = when (t) {
    null -> if (cond) {
        writeInt(bid or 0)
        Unit
    } else {
        Unit
    }
    else -> {
        val start = writeSliceHeader(bid)
        writeInt(t.size)
        for (index in 0 until t.size) {
            val item = t[index]
            if (item == null) {
                writeInt(0)
            } else {
                writeSizedParcelable(item, f)
            }
        }
        writeSliceSize(start)
        Unit
    }
}

fun <T : Parcelable> Parcel.writeParcelableList(bid: Int, t: List<T>?, cond: Boolean) = when (t) {
    null -> if (cond) {
        writeInt(bid or 0)
        Unit
    } else {
        Unit
    }
    else -> {
        val start = writeSliceHeader(bid)
        writeInt(t.size)
        for (index in 0 until t.size) {
            val item: T? = t[index]
            if (item == null) {
                writeInt(0)
            } else {
                writeSizedParcelable(item, 0)
            }
        }
        writeSliceSize(start)
        Unit
    }
}

/**
 * @return The value rounded up to the next integer; only valid for values above -16384
 */
fun Float.ceilToInt() = (this + 16384.999999999996).toInt() - 16384


/**
 * @return The value rounded down to the previous integer; only valid for values above -16384
 */
fun Float.floorToInt() = (this + 16384.0).toInt() - 16384


/**
 * True only when every bit of t is set in source: source 0b0110 with t 0b0010 gives true, while t
 * 0b1010 gives false.
 */
fun MotionEvent.isFromSource(t: Int) = ((source and t) == t)


/**
 * When either value is NaN the comparison is false, so the receiver is returned; max below behaves
 * the same way.
 */
fun Float.min(t: Float) = if (this > t) t else this


fun Float.max(t: Float) = if (this < t) t else this


/**
 * Writes a header with a size placeholder and returns the position where the content starts.
 */
fun Parcel.writeSliceHeader(bid: Int): Int {
    writeInt(bid or 0xffff0000.toInt())
    writeInt(0)
    return dataPosition()
}

/**
 * Fills in the size placeholder written by [writeSliceHeader] for the content starting at [start].
 */
fun Parcel.writeSliceSize(start: Int) {
    // Example: a header written at 100 returns start 108, and 12 content bytes leave end at 120,
    // so 12 is written at 104 and writing resumes at 120.
    val end = dataPosition()
    setDataPosition(start - 4)
    writeInt(end - start)
    setDataPosition(end)
}

/**
 * Writes the parcelable prefixed with the size of its content.
 */
fun Parcel.writeSizedParcelable(parcelable: Parcelable, flags: Int) {
    // The 1 is a placeholder that gets overwritten with the content length: starting at 40,
    // content begins at 44, and after 8 bytes the prefix at 40 becomes 8 and writing resumes at
    // 52.
    val start = dataPosition()
    writeInt(1)
    val contentStart = dataPosition()
    parcelable.writeToParcel(this, flags)
    val end = dataPosition()
    setDataPosition(start)
    writeInt(end - contentStart)
    setDataPosition(end)
}


/**
 * Each %s is replaced in order by the next argument, and arguments left over are appended in
 * brackets, so "a %s b".format(1, 2, 3) gives "a 1 b [2, 3]"; extra %s markers with no argument
 * stay literal.
 */
fun String.format(vararg objects: Any?) = buildString {
    val stringValues = objects.map { obj ->
        if (obj == null) {
            "null"
        } else {
            // A throwing toString is replaced by the class name, identity hash and exception
            // class, and a warning is logged, so one bad argument does not fail the whole call.
            try {
                obj.toString()
            } catch (e: Exception) {
                val objectToString = obj.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(obj))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for $objectToString", e
                    )
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }
    val argumentsCount = stringValues.size
    ensureCapacity(this@format.length + argumentsCount * 16)
    var templateStart = 0
    var i = 0
    while (i < argumentsCount) {
        val templateIdx = this@format.indexOf("%s", templateStart)
        if (templateIdx == -1) {
            break
        }
        append(this@format, templateStart, templateIdx)
        append(stringValues[i])
        templateStart = templateIdx + 2
        i++
    }
    append(this@format, templateStart, this@format.length)
    if (i < argumentsCount) {
        append(" [")
        append(stringValues[i++])
        while (i < objects.size) {
            append(", ")
            append(stringValues[i++])
        }
        append(']')
    }
}
