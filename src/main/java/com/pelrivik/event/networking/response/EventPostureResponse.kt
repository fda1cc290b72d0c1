package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import be.b_2
import zf.c_2

/**
 * featureId is annotated with the key "model", not its own name. result is nullable and every
 * other field is required.
 */
@Keep
data class EventPostureResponse(
    @b_2("id") val id: String,
    @b_2("model") val featureId: String,
    @b_2("title") val title: String,
    @b_2("imageUrl") val imageUrl: String,
    @b_2("completed") val completed: Boolean,
    @b_2("reference") val reference: EventPostureReferenceResponse,
    @b_2("result") val result: c_2?,
    @b_2("config") val config: EventPostureConfigResponse,
)
