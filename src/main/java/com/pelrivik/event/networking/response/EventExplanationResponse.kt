/*
 * Gson-mapped title and content pair, read from the explanation key of an event config.
 */
package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventExplanationResponse(
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
)
