/*
 * Gson body for one exercise's series, weight and duration, each sent as a string.
 */
package bririra

import com.google.gson.annotations.SerializedName

data class BririRaExerciseDetailsRequest(
    @SerializedName("series") val series: String,
    @SerializedName("weight") val weight: String,
    @SerializedName("duration") val duration: String
)
