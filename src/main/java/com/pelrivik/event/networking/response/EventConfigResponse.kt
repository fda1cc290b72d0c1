package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import be.b_2

@Keep
data class EventConfigResponse(
    @b_2("title") val title: String,
    @b_2("imageUrl") val imageUrl: String,
    @b_2("explanation") val explanation: EventExplanationResponse,
)
