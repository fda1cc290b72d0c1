package com.pelrivik.exercises.networking.response

import androidx.annotation.Keep
import be.b_2

/**
 * Shares id, title, imageUrl and bodyParts with ExerciseResponse, without description, videoId or
 * details.
 */
@Keep
data class HomeExerciseResponse(
    @b_2("id") val id: String,
    @b_2("title") val title: String,
    @b_2("imageUrl") val imageUrl: String,
    @b_2("bodyParts") val bodyParts: List<String>
)
