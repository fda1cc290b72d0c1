package bririra

import be.b_2

/**
 * Series, weight and duration are all carried as strings, not numbers.
 */
data class BririRaExerciseDetailsRequest(
    @b_2("series") val series: String,
    @b_2("weight") val weight: String,
    @b_2("duration") val duration: String
)
