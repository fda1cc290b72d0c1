package com.pelrivik.exercises.networking.response

import androidx.annotation.Keep
import be.b_2

@Keep
data class ExerciseDetailsResponse(
    @b_2("series") val series: String,
    @b_2("weight") val weight: String,
    @b_2("duration") val duration: String
)
