/*
 * Groups a patient's profile fields (contact details, gender, stature, birth date, notes), every
 * one of them nullable.
 */
package app.posture.embedded

import com.dalletec.domain.model.Gender

data class PatientProfileEmbedded(
    val workplace: String?,
    val phoneNumber: String?,
    val gender: Gender?,
    val address: String?,
    val stature: Float?,
    val dateOfBirth: Long?,
    val additionalInformation: String?
)
