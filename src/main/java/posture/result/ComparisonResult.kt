package posture.result

import android.graphics.Bitmap
import chart.ComparisonLineChartConfig

/**
 * Holds the "before" and "after" bitmaps of a comparison together with their titles and chart state.
 *
 * @property beforeBitmap The bitmap for the "before" state, or null if not available.
 * @property afterBitmap The bitmap for the "after" state, or null if not available.
 * @property bodyPartTitle The title of the body part being compared.
 * @property beforeResultTitle The title of the "before" result.
 * @property afterResultTime The time of the "after" result as text.
 * @property chartConfig The chart configuration for the comparison, or null if not provided.
 *
 * @see ComparisonLineChartConfig
 */
class ComparisonResult(
    @JvmField
    val beforeBitmap: Bitmap?,
    @JvmField
    val afterBitmap: Bitmap?,
    @JvmField
    val bodyPartTitle: String,
    @JvmField
    val beforeResultTitle: String,
    @JvmField
    val afterResultTime: String,
    @JvmField
    val beforeColor: Int,
    @JvmField
    val afterColor: Int,
    @JvmField
    val chartConfig: ComparisonLineChartConfig?,
)
