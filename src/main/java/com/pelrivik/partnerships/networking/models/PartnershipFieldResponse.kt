/*
 * Server-sent description of one partner form field; mask and hint may be absent.
 */
package com.pelrivik.partnerships.networking.models

import androidx.annotation.Keep

@Keep
data class PartnershipFieldResponse(
    val fieldName: String,
    val type: String,
    val title: String,
    val mask: String?,
    val hint: String?
)
