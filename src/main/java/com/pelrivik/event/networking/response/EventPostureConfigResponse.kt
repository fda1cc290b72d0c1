/*
 * Gson-mapped posture settings: two boolean flags plus an optional seed that stays null when
 * omitted.
 */
package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventPostureConfigResponse(
    @SerializedName("useIa") val useIa: Boolean,
    @SerializedName("useNoise") val useNoise: Boolean,
    @SerializedName("seed") val seed: Int?,
)
