/*
 * Request body carrying a partner id and a string-keyed data map.
 */
package com.pelrivik.partnerships.networking.models

import androidx.annotation.Keep

@Keep
data class ValidatePartnershipRequest (
    val id: String,
    val data: Map<String, String>
)
