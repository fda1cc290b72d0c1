package bririra

import be.b_2

/**
 * The report colour is held as a single hex string.
 */
data class ExercisesReportConfigRequest(
    @b_2("colorHex") val colorHex: String
)
