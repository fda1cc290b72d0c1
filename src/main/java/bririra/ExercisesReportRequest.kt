package bririra

import be.b_2

/**
 * Groups the user info, the display config and the report data.
 */
data class ExercisesReportRequest(
    @b_2("userInfo") val userInfo: ExercisesReportUserInfoRequest,
    @b_2("config") val config: ExercisesReportConfigRequest,
    @b_2("data") val data: ExercisesReportDataRequest
)
