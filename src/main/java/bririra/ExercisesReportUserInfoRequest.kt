package bririra

import be.b_2

/**
 * logoBase64 is the only optional field; the name and language are required.
 */
data class ExercisesReportUserInfoRequest(
    @b_2("logoBase64") val logoBase64: String?,
    @b_2("displayedName") val displayedName: String,
    @b_2("language") val language: String
)
