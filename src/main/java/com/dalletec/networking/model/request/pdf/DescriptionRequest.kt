package com.dalletec.networking.model.request.pdf

import androidx.annotation.Keep
import be.b_2

/**
 * One label/content pair; each jump carries a list of these.
 */
@Keep
class DescriptionRequest(
    @b_2("label") val label: String,
    @b_2("content") val content: String
)
