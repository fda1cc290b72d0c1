package com.pelrivik.exercises.networking.response

import androidx.annotation.Keep
import be.b_2

@Keep
data class ExerciseResponse(
    @b_2("id") val id: String,
    @b_2("title") val title: String,
    @b_2("description") val description: String,
    @b_2("videoId") val videoId: String?,
    @b_2("imageUrl") val imageUrl: String,
    @b_2("bodyParts") val bodyParts: List<String>,
    @b_2("details") val details: ExerciseDetailsResponse
)
