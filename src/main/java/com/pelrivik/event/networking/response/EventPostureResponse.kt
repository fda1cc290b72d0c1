/*
 * Gson-mapped posture entry of an event, bundling display fields, a completion flag, the reference
 * layout, its settings and an optional result.
 */
package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key model fills featureId, and result stays null when the payload has none.
 */
@Keep
data class EventPostureResponse(
    @SerializedName("id") val id: String,
    @SerializedName("model") val featureId: String,
    @SerializedName("title") val title: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("completed") val completed: Boolean,
    @SerializedName("reference") val reference: EventPostureReferenceResponse,
    @SerializedName("result") val result: EventPostureResultResponse?,
    @SerializedName("config") val config: EventPostureConfigResponse,
)
