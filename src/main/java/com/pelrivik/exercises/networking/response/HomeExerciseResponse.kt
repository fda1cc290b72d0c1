/*
 * Holds the short form of an exercise read by Gson, without the description, video and details
 * that ExerciseResponse carries.
 */
package com.pelrivik.exercises.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeExerciseResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("bodyParts") val bodyParts: List<String>
)
