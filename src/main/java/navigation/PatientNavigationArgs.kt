package navigation

import android.os.Parcelable
import com.dalletec.domain.posture.PostureModel
import kotlinx.parcelize.Parcelize

/**
 * The patient and the postures that the PDF export starts from.
 */
@Parcelize
data class PatientNavigationArgs(
    val patientId: String,
    val postures: List<PostureModel> = emptyList(),
    val patientName: String? = null
) : Parcelable
