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
    val beforeBitmap: Bitmap?,
    val afterBitmap: Bitmap?,
    val bodyPartTitle: String,
    val beforeResultTitle: String,
    val afterResultTime: String,
    val beforeColor: Int,
    val afterColor: Int,
    val chartConfig: ComparisonLineChartConfig?,
)
