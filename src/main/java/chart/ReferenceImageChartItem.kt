package chart

import androidx.annotation.DrawableRes

/**
 * A result shown next to a reference image; obj is the result it describes.
 */
data class ReferenceImageChartItem<T>(@DrawableRes val imageRes: Int, val obj: T) : ChartItem
