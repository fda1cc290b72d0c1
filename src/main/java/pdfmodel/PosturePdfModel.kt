package pdfmodel

import androidx.annotation.Keep
import com.dalletec.domain.model.SizeF
import com.google.gson.annotations.SerializedName

/**
 * One posture of the posture PDF request; its photo goes in the image part named by id.
 */
@Keep
class PosturePdfModel(
    @SerializedName("id") val id: String,
    @SerializedName("featureId") val featureId: String,
    @SerializedName("patientId") val patientId: String,
    @SerializedName("displayName") val displayName: String,
    @SerializedName("dotsPosition") val dotsPosition: List<DotPdfModel>,
    @SerializedName("containerSize") val containerSize: SizeF,
    @SerializedName("dateCreated") val dateCreated: Long,
    @SerializedName("dateUpdated") val dateUpdated: Long
)
