package pdfmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * JSON part of the multipart posture PDF request; aiNotes holds one list per posture, in the
 * order of postures.
 */
@Keep
class PosturePdfRequest(
    @SerializedName("postures") val postures: List<PosturePdfModel>,
    @SerializedName("includedPostureIds") val includedPostureIds: List<String>,
    @SerializedName("patient") val patient: PatientPdfModel,
    @SerializedName("displayedName") val displayedName: String,
    @SerializedName("dateCreated") val dateCreated: String,
    @SerializedName("backgroundColor") val backgroundColor: String,
    @SerializedName("testKey") val testKey: String,
    @SerializedName("aiNotes") val aiNotes: List<List<AiNoteRequestItem>>
)
