/*
 * Carries one exercise's full data read from JSON by Gson, with its series, weight and duration
 * nested in an ExerciseDetailsResponse.
 */
package com.pelrivik.exercises.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExerciseResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("videoId") val videoId: String?,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("bodyParts") val bodyParts: List<String>,
    @SerializedName("details") val details: ExerciseDetailsResponse
)
