package pdfmodel

import android.graphics.PointF
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One dot of a posture as the posture PDF request sends it.
 */
@Keep
class DotPdfModel(
    @SerializedName("dotId") val dotId: String,
    @SerializedName("pointF") val pointF: PointF
)
