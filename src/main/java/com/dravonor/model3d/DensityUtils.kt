/*
 * Gathers small view helpers around three cores: dpToPx scales by the system display density, the
 * "%.1f" formats give one-decimal label text, and show adds a dialog fragment tagged with its
 * class's simple name. Most other names, in the object and as top-level or extension functions
 * after it, just forward to one of these, so every name in a group gives the same result.
 * showIfNotOpen relies on that shared tag to find an open dialog, and componentParamsOf sorts
 * loose key-value pairs into the typed maps of a ComponentParams.
 */
package com.dravonor.model3d

import android.content.res.Resources
import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import params.ComponentParams
import kotlin.math.max
import kotlin.math.min

/**
 * Screen-density conversions, number formatting for labels, and showing dialog fragments.
 * Conversions use the system display metrics, so they need no context.
 */
object DensityUtils {

    /**
     * Multiplies by the density of Resources.getSystem(), not of any activity's resources: 16 dp
     * at density 2.0 gives 32 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /**
     * dp and pxFromDp are other names for dpToPx and give the same value.
     */
    fun dp(value: Float): Float = dpToPx(value)

    fun pxFromDp(value: Float): Float = dpToPx(value)

    // Whole pixels, the fraction dropped: 30 dp at density 2.75 gives 82.
    @JvmStatic
    fun dpToPxInt(dp: Int): Int = dpToPx(dp.toFloat()).toInt()

    // One decimal and the degree sign, e.g. 12.5°.
    fun formatAngle(angle: Float): String = "%.1f°".format(angle)

    /**
     * String.format uses the default locale here, so the decimal separator follows it: 12.46 gives
     * "12.5", or "12,5" in a comma locale.
     */
    @JvmStatic
    fun formatValue(value: Float): String = "%.1f".format(value)

    /**
     * The same one-decimal text as formatValue. toCentimeters below does no unit conversion; it
     * formats the number as given.
     */
    fun toDisplayString(value: Float): String = "%.1f".format(value)

    fun toCentimeters(value: Float): String = "%.1f".format(value)

    // Stature is kept in centimetres, e.g. 170 cm.
    fun formatStature(stature: Float): String = "%.0f cm".format(stature)

    /**
     * Converts through Double and back, so 180f gives about 3.1415927f.
     */
    fun toRadians(degrees: Float): Float = Math.toRadians(degrees.toDouble()).toFloat()

    fun radian(degrees: Float): Float = toRadians(degrees)

    // Side of the largest square that fits the given size.
    fun squareSize(width: Int, height: Int): Int = min(width, height)

    /**
     * Keeps value unless it is below minimum: atLeast(10f, 4f) gives 10, and atLeast(10f, 12f)
     * gives 12.
     */
    fun atLeast(minimum: Float, value: Float): Float = max(minimum, value)

    fun maxOf(a: Float, b: Float): Float = max(a, b)

    fun minOf(a: Float, b: Float): Float = min(a, b)

    // hex as Color.parseColor reads it, e.g. "#FF0000".
    fun setTextColorHex(textView: TextView, hex: String) {
        // A hex that is not a colour throws IllegalArgumentException here, where parseColorHex
        // gives null instead.
        textView.setTextColor(Color.parseColor(hex))
    }

    // Same format as setTextColorHex; null when hex is not a colour.
    fun parseColorHex(hex: String): Int? = try {
        Color.parseColor(hex)
    } catch (e: IllegalArgumentException) {
        null
    }

    // The tag is the dialog's class name, so a shown dialog can be found again by its class.
    fun show(dialog: DialogFragment, fragmentManager: FragmentManager) {
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
    }

    fun showDialog(dialog: DialogFragment, fragmentManager: FragmentManager) = show(dialog, fragmentManager)

    /**
     * Parameters of a canvas component, each value put in the map of its type (a String or null
     * among the text values).
     */
    fun componentParamsOf(vararg pairs: Pair<String, Any?>): ComponentParams {
        // Each type has its own LinkedHashMap, so the entries in each map keep the order of pairs.
        val strings = LinkedHashMap<String, String?>()
        val booleans = LinkedHashMap<String, Boolean>()
        val ints = LinkedHashMap<String, Int>()
        val floats = LinkedHashMap<String, Float>()
        // A key given twice with the same type keeps the later value, while the same key with two
        // types lands in both maps. Any other type, such as a Double or a Long, is stored as its
        // toString text: "w" to 1.5 is stored as "1.5".
        pairs.forEach { (key, value) ->
            when (value) {
                is Boolean -> booleans[key] = value
                is Int -> ints[key] = value
                is Float -> floats[key] = value
                else -> strings[key] = value?.toString()
            }
        }
        return ComponentParams(strings, booleans, ints, floats)
    }

    fun defaultParams(): ComponentParams = ComponentParams()
}

/**
 * The top-level and extension functions below forward to DensityUtils, so each gives the same
 * result as the object's member of that kind.
 */
fun dp(value: Float): Float = DensityUtils.dpToPx(value)

val Float.dp: Float
    get() = DensityUtils.dpToPx(this)

fun dpToPx(value: Float): Float = DensityUtils.dpToPx(value)

/**
 * Without JvmName, this extension would compile to the same static dpToPx(float) as the top-level
 * function above, and the two would clash.
 */
@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = DensityUtils.dpToPx(this)

/**
 * Returns a Float, unlike dpToPxInt, which drops the fraction.
 */
val Int.dpToPx: Float
    get() = DensityUtils.dpToPx(toFloat())

fun density(value: Float): Float = DensityUtils.dpToPx(value)

fun Float.toRadians(): Float = DensityUtils.toRadians(this)

fun Float.formatAngle(): String = DensityUtils.formatAngle(this)

/**
 * Formats with one decimal, as toCentimeters does.
 */
fun Float.formatToSegment(): String = DensityUtils.toCentimeters(this)

/**
 * DialogFragment's own show also takes a tag, so this one-argument form does not hide it.
 * showDialog, showSelf, showExt and showBottomSheet all end here.
 */
fun DialogFragment.show(fragmentManager: FragmentManager) = DensityUtils.show(this, fragmentManager)

fun DialogFragment.showDialog(fragmentManager: FragmentManager) = show(fragmentManager)

fun DialogFragment.showSelf(fragmentManager: FragmentManager) = show(fragmentManager)

fun DialogFragment.showExt(fragmentManager: FragmentManager) = show(fragmentManager)

fun DialogFragment.showBottomSheet(fragmentManager: FragmentManager) = show(fragmentManager)

// Does nothing while a dialog of the same class is already added.
fun DialogFragment.showIfNotOpen(fragmentManager: FragmentManager) {
    // Looks for the tag that show gives, the simple class name. Any added dialog of the same class
    // therefore blocks this one, and two classes with the same simple name block each other.
    if (fragmentManager.findFragmentByTag(javaClass.simpleName) == null) show(fragmentManager)
}

// Does nothing once the state is saved, when a commit would throw.
fun DialogFragment.showSafely(fragmentManager: FragmentManager) {
    // A dialog skipped here is dropped, not shown later.
    if (!fragmentManager.isStateSaved) show(fragmentManager)
}

// A null fragment manager shows nothing.
fun showSheet(dialog: DialogFragment, fragmentManager: FragmentManager?) {
    if (fragmentManager != null) dialog.show(fragmentManager)
}
