package bririra

import be.b_2

/**
 * Only videoId may be null; title, imageUrl and details are required.
 */
data class BririRaExerciseRequest(
    @b_2("title") val title: String,
    @b_2("videoId") val videoId: String?,
    @b_2("imageUrl") val imageUrl: String,
    @b_2("details") val details: BririRaExerciseDetailsRequest
)
