/*
 * Holds an exercise's series, weight and duration as strings, read by Gson from JSON keys of the
 * same names.
 */
package com.pelrivik.exercises.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExerciseDetailsResponse(
    @SerializedName("series") val series: String,
    @SerializedName("weight") val weight: String,
    @SerializedName("duration") val duration: String
)
