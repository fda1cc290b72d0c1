package com.pelrivik.commons.networking.responses

import androidx.annotation.Keep
import be.b_2

@Keep
internal data class ErrorResponse(
    @b_2("message")
    val message: String,
    @b_2("errors")
    val errors: List<ErrorTypeResponse>?
)
