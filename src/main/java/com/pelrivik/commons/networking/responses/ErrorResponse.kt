/*
 * Gson model of an HTTP error body; @Keep keeps it intact under shrinking for reflective parsing.
 */
package com.pelrivik.commons.networking.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class ErrorResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("errors")
    val errors: List<ErrorTypeResponse>?
)
