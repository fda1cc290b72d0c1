/*
 * Gson body for one exercise: title, optional videoId, image URL and a nested details object.
 */
package bririra

import com.google.gson.annotations.SerializedName

data class BririRaExerciseRequest(
    @SerializedName("title") val title: String,
    @SerializedName("videoId") val videoId: String?,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("details") val details: BririRaExerciseDetailsRequest
)
