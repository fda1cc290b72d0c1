/*
 * Gson config object carrying a single colorHex string for the report.
 */
package bririra

import com.google.gson.annotations.SerializedName

data class ExercisesReportConfigRequest(
    @SerializedName("colorHex") val colorHex: String
)
