package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import be.b_2

/**
 * seed is the only nullable field here. Both flags are non-nullable Booleans.
 */
@Keep
data class EventPostureConfigResponse(
    @b_2("useIa") val useIa: Boolean,
    @b_2("useNoise") val useNoise: Boolean,
    @b_2("seed") val seed: Int?,
)
