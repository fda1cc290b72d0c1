/*
 * Holds an actual value and a maximum, with their labels and an optional color resource; copy
 * replaces only the color.
 */
package chart

import androidx.annotation.ColorRes

class ActualAndMaxValue(
    @JvmField val actualValue: Double,
    @JvmField val maxValue: Double,
    @JvmField val actualLabel: String,
    @JvmField val maxLabel: String,
    @JvmField @ColorRes val colorRes: Int?
) {
    // The names that the space-used observer reads.
    val actual: Double get() = actualValue
    val max: Double get() = maxValue
    val color: Int? get() = colorRes

    /**
     * Returns a new instance that keeps every field except the color.
     */
    fun copy(color: Int?) = ActualAndMaxValue(actualValue, maxValue, actualLabel, maxLabel, color)
}
