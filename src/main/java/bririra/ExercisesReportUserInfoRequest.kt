/*
 * Gson user section of the report: an optional logoBase64, a displayed name and a language, all
 * strings.
 */
package bririra

import com.google.gson.annotations.SerializedName

data class ExercisesReportUserInfoRequest(
    @SerializedName("logoBase64") val logoBase64: String?,
    @SerializedName("displayedName") val displayedName: String,
    @SerializedName("language") val language: String
)
