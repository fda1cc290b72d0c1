/*
 * Top-level Gson request for an exercises report, nesting the userInfo, config and data objects
 * under those keys.
 */
package bririra

import com.google.gson.annotations.SerializedName

data class ExercisesReportRequest(
    @SerializedName("userInfo") val userInfo: ExercisesReportUserInfoRequest,
    @SerializedName("config") val config: ExercisesReportConfigRequest,
    @SerializedName("data") val data: ExercisesReportDataRequest
)
