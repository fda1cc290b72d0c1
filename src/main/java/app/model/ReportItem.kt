/*
 * Models the rows of a posture report as a sealed hierarchy: a header with an icon, an angle
 * result, a foot angle and a segment result. Angle and foot rows turn their raw values into
 * display text and resources once, when the row is built, and expose them as plain fields.
 */
package app.model

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.annotation.DrawableRes
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.riskLabelTextRes
import com.dalletec.domain.posture.PostureResult
import com.dalletec.domain.posture.RiskLabel
import com.dalletec.posture.R

sealed class ReportItem(
    open val title: String
) {
    data class Header(override val title: String, @DrawableRes val icon: Int) : ReportItem(title)

    data class AngleItem(
        override val title: String,
        @JvmField
        val errorText: String,
        @JvmField
        val postureResult: PostureResult.Angle,
        val snippetBitmap: Bitmap?,
        val snippetPointF: PointF?,
        val riskLabel: RiskLabel
    ) : ReportItem(title = title) {
        /**
         * Body fields are not constructor properties, so data-class equality and hashCode ignore
         * them. Copy recomputes them from postureResult.
         */
        @JvmField
        val angleText = DensityUtils.formatAngle(postureResult.value)
        /** The angle's result, under the name that the row's reset click reads. */
        val variable: PostureResult.Angle get() = postureResult
        @JvmField
        val riskLevel = postureResult.riskLabel.riskLabelTextRes()
        @JvmField
        val backgroundRes = when (postureResult.riskLabel) {
            RiskLabel.NONE -> R.drawable.rounded_background_white
            RiskLabel.NORMAL -> R.drawable.rounded_background_green
            RiskLabel.MEDIUM -> R.drawable.rounded_background_orange
            RiskLabel.HIGH -> R.drawable.rounded_background_red
        }

        // -1 marks an angle without a margin of alignment
        @JvmField
        val hasMargin = postureResult.marginOfAlignment != -1f

        val headline: String get() = title
    }

    data class FeetItem(override val title: String, val footAngle: Float) : ReportItem(title) {
        @JvmField
        val footAngleText = DensityUtils.formatAngle(footAngle)
    }

    data class SegmentItem(override val title: String, @JvmField
    val postureResult: PostureResult.Segment) : ReportItem(title)
}
