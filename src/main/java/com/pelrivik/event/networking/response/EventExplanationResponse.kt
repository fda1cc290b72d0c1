package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import be.b_2

/**
 * Both title and content are non-nullable Strings, kept through shrinking like the parent.
 */
@Keep
data class EventExplanationResponse(
    @b_2("title") val title: String,
    @b_2("content") val content: String,
)
