/*
 * One partner from the server: its id, its name and its form fields.
 */
package com.pelrivik.partnerships.networking.models

import androidx.annotation.Keep

@Keep
data class PartnershipsPartnerResponse(
    val id: String,
    val name: String,
    val fields: List<PartnershipFieldResponse>
)
