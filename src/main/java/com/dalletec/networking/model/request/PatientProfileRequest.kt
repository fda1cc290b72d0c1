/*
 * Holds a patient's profile details for a request; every field is nullable and defaults to null,
 * so an empty instance is valid.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.dalletec.domain.model.Gender

@Keep
data class PatientProfileRequest(
    val workplace: String? = null,
    val phoneNumber: String? = null,
    val gender: Gender? = null,
    val address: String? = null,
    val stature: Float? = null,
    val dateOfBirth: Long? = null,
    val additionalInformation: String? = null
)
