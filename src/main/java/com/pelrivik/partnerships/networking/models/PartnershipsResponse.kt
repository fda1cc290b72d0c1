/*
 * Top-level body of the partnerships list, holding every partner returned.
 */
package com.pelrivik.partnerships.networking.models

import androidx.annotation.Keep

@Keep
data class PartnershipsResponse(
    val partners: List<PartnershipsPartnerResponse>
)
