package com.pelrivik.commons.networking.responses

import androidx.annotation.Keep
import be.b_2

/**
 * Kept for reflective parsing. Each entry maps one-to-one onto ErrorDetail.
 */
@Keep
internal data class ErrorTypeResponse(
    @b_2("type")
    val type: String?,
    @b_2("message")
    val message: String,
    @b_2("extra")
    val extra: Map<String, String>?
)
