package pdfmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The patient as the posture PDF prints it; stature and date of birth come already formatted.
 */
@Keep
class PatientPdfModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("dateCreated") val dateCreated: Long,
    @SerializedName("dateUpdated") val dateUpdated: Long,
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("stature") val stature: String?,
    @SerializedName("waist") val waist: String?,
    @SerializedName("dateOfBirth") val dateOfBirth: String?,
    @SerializedName("occupation") val occupation: String?,
    @SerializedName("personalityType") val personalityType: String?,
    @SerializedName("shoeSize") val shoeSize: String?,
    @SerializedName("zodiacSign") val zodiacSign: String?
)
