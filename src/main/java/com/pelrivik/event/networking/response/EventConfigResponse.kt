/*
 * Gson-mapped display config for an event: a title, an image URL and a nested explanation block.
 */
package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventConfigResponse(
    @SerializedName("title") val title: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("explanation") val explanation: EventExplanationResponse,
)
