package com.google.android.gms.internal.mlkit_vision_pose_common

import com.google.common.base.VerifyException
import params.ComponentParams
import serializable.MapsMetadataSerializable

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

object GeneralUtils {
    fun checkRoundingUnnecessary(hasRemainder: Boolean) {
        if (!hasRemainder) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }

    fun checkNoOverflow(condition: Boolean, methodName: String, a: Int, b: Int) {
        if (!condition) {
            throw ArithmeticException("overflow: $methodName($a, $b)")
        }
    }

    /**
     * Converts this [ComponentParams] to a [MapsMetadataSerializable], dropping entries with null values.
     *
     * @return A [MapsMetadataSerializable] instance containing only non-null parameters.
     */
    fun ComponentParams.toFilteredParams(): MapsMetadataSerializable {
        val stringMap = values.filterNonNullValues()
        val booleanMap = booleans.filterNonNullValues()
        val floatMap = floats.filterNonNullValues()
        val intMap = ints.filterNonNullValues()

        return MapsMetadataSerializable(stringMap, floatMap, intMap, booleanMap)
    }

    /**
     * 2,082,844,800 is the number of seconds from 1 January 1904 to 1 January 1970: 24,107 days ×
     * 86,400. A Date of 0 ms gives 2,082,844,800, and 1,500 ms gives 2,082,844,801 because the
     * division drops the milliseconds.
     */
    fun toEpochSeconds1904(date: Date): Long {
        // Seconds since 1 January 1904
        return date.time / 1_000 + 2_082_844_800L
    }

    fun <T> checkElementNotNull(element: T?, index: Int): T {
        return element ?: throw NullPointerException("at index $index")
    }

    /**
     * Only the first size elements are checked. The same array is returned, unchanged.
     */
    fun <T> checkElementsNotNull(array: Array<out T?>, size: Int): Array<out T?> {
        for (i in 0 until size) {
            checkElementNotNull(element = array[i], index = i)
        }

        return array
    }

    /**
     * Returns a map where all entries with `null` values have been removed.
     *
     * @return A new map containing only the non-`null` values.
     */

    fun <T : Any> Map<String, T?>.filterNonNullValues(): Map<String, T> {
        @Suppress("UNCHECKED_CAST")
        return filterValues { it != null } as Map<String, T>
    }


    /**
     * Derives the split name from an APK file in the splits directory, e.g. `base-xxhdpi.apk` becomes
     * `config.xxhdpi`.
     *
     * ### Conditions:
     * - A `_<number>` suffix before `.apk` and the `.apk` extension are removed.
     * - **If it is exactly "base-master" or "base-main":** Returns an empty string.
     * - **If it starts with "base-":** Every `base-` is replaced with `config.`.
     * - **Otherwise:** Every `-` is replaced with `.config.`, then `.config.master` and `.config.main` are removed.
     */
    fun File.getSplitName(): String {
        if (!name.endsWith(".apk")) throw IllegalArgumentException("Non-apk found in splits directory.")

        // Removes the first "_<digits>.apk" or ".apk", so "base-xxhdpi_2.apk" becomes
        // "base-xxhdpi" and "feature-en.apk" becomes "feature-en".
        val fileName = name.replaceFirst(Regex("(_\\d+)?\\.apk"), "")
        if (fileName == "base-master" || fileName == "base-main") return "" else if (
            fileName.startsWith("base-")
        ) {
            // "base-xxhdpi" gives "config.xxhdpi".
            return fileName.replace("base-", "config.")
        } else {
            // "feature-xxhdpi" gives "feature.config.xxhdpi", and "feature-master" gives
            // "feature".
            return fileName.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "")
        }
    }


    /**
     * The result is a Double, so squaring a large Float does not overflow the way a Float product
     * would.
     */
    fun Float.square(): Double = Math.pow(this.toDouble(), 2.0)

    /**
     * Formats the duration in milliseconds to a string in minutes and seconds.
     *
     * @param durationMillis Duration in milliseconds.
     * @return A string representing the duration in "m:ss" format.
     */
    fun formatDuration(durationMillis: Long): String {
        // Minutes and seconds are computed directly, so the device time zone has no effect and
        // whole hours count as minutes. For example, 65,000 ms gives "1:05".
        val totalSeconds = durationMillis / 1_000
        return String.format(Locale.getDefault(), "%d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    /**
     * Gives 32 hex characters.
     */
    fun randomUuidNoDashes(): String = UUID.randomUUID().toString().replace("-", "")

    /**
     * Replaces each "%s" placeholder in [template] with the corresponding argument.
     *
     * Placeholders beyond the number of arguments are left as they are. Arguments beyond the number of
     * placeholders are appended in square braces. The arguments array is overwritten with the string
     * form of each argument.
     */

    fun lenientFormat(template: String, vararg args: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>

        // Every argument is turned into a string first, so each toString runs once and a failing
        // one becomes a placeholder. The vararg array is reused to hold the strings.
        for (i in values.indices) {
            values[i] = lenientToString(values[i])
        }
        val builder = StringBuilder(values.size * 16 + template.length)
        var templateStart = 0
        var i = 0
        while (i < values.size) {
            // Only "%s" is a placeholder. Any other "%" text is copied as written.
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[i])
            templateStart = placeholderStart + 2
            i++
        }
        // The rest of the template is copied as is, including any placeholders that have no
        // argument.
        builder.append(template, templateStart, template.length)
        if (i < values.size) {
            // Leftover arguments are appended in order. lenientFormat("a %s", 1, 2) gives "a 1
            // [2]".
            builder.append(" [").append(values[i++])
            while (i < values.size) {
                builder.append(", ").append(values[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }


    /**
     * Returns the string representation of [o], or "null" if [o] is `null`.
     * If `toString()` throws, the failure is logged and a placeholder naming the object and the exception class
     * is returned.
     */
    private fun lenientToString(o: Any?): Any {
        if (o == null) {
            return "null"
        }
        try {
            return o.toString()
        } catch (e: Exception) {
            // Built from the class name and identity hash so the failing object's own methods are
            // not called again.
            val objectToString = "${o.javaClass.name}@${Integer.toHexString(System.identityHashCode(o))}"
            Logger.getLogger("com.google.common.base.Strings")
                .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for $objectToString", e)
            return "<$objectToString threw ${e.javaClass.name}>"
        }
    }

    /**
     * Returns `true` if this and [other] are both `null` or both non-`null` and equal.
     */
    fun Any?.equalOrBothNull(other: Any?): Boolean {
        // `===` covers both-null and the same instance. Otherwise equals decides, and a null
        // receiver is never equal to a non-null value.
        return this === other || (this != null && this == other)
    }


    fun verify(expression: Boolean, errorMessageTemplate: String, errorMessageArgs: Any?) {
        if (!expression) {
            throw VerifyException(AppHelpers.formatTemplate(errorMessageTemplate, errorMessageArgs))
        }
    }


    /**
     * If the array is longer than the collection, the slot right after the last element is set to
     * null. With 2 elements and length 4, index 2 becomes null and index 3 keeps its value.
     */
    fun <T> Collection<*>.toArray(array: Array<T?>): Array<T?> {
        var array = array
        val size = this.size
        if (array.size < size) {
            // Created by reflection so the new array keeps the runtime component type of the one
            // passed in.
            array = newArray(array, size)
        }
        copyIterableInto(this, array)
        if (array.size > size) {
            array[size] = null
        }
        return array
    }


    fun <T> copyIterableInto(iterable: Iterable<*>, target: Array<T>): Array<T> {
        @Suppress("UNCHECKED_CAST")
        val iterator: Iterator<T> = iterable.iterator() as Iterator<T>
        var i = 0
        // There is no bounds check, so target must hold at least as many slots as the iterable has
        // elements, or ArrayIndexOutOfBoundsException is thrown.
        while (iterator.hasNext()) {
            target[i++] = iterator.next()
        }
        return target
    }

    fun <T> newArray(reference: Array<T?>, subscripts: Int): Array<T?> {
        @Suppress("UNCHECKED_CAST")
        return java.lang.reflect.Array.newInstance(
            reference.javaClass.getComponentType(), subscripts
        ) as Array<T?>
    }

}
