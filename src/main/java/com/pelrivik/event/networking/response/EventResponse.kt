/*
 * Gson-mapped top-level event payload joining the event config with its posture list; alert may be
 * null and state arrives as a raw string.
 */
package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventResponse(
    @SerializedName("id") val id: String,
    @SerializedName("config") val config: EventConfigResponse,
    @SerializedName("postures") val postures: List<EventPostureResponse>,
    @SerializedName("alert") val alert: String?,
    @SerializedName("state") val state: String
)
