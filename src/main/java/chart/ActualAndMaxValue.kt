package chart

import androidx.annotation.ColorRes

/**
 * colorRes may be null; nothing here ties actualValue to maxValue.
 */
class ActualAndMaxValue(
    val actualValue: Double,
    val maxValue: Double,
    val actualLabel: String,
    val maxLabel: String,
    @ColorRes val colorRes: Int?
)
