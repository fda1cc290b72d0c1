package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import be.b_2

/**
 * alert is nullable. state is a plain String and is not checked against any fixed set of values
 * here.
 */
@Keep
data class EventResponse(
    @b_2("id") val id: String,
    @b_2("config") val config: EventConfigResponse,
    @b_2("postures") val postures: List<EventPostureResponse>,
    @b_2("alert") val alert: String?,
    @b_2("state") val state: String
)
