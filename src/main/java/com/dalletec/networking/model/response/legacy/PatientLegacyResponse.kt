/*
 * Carries a patient's contact details, description and two Long timestamps; every field has a
 * default, and only hasFace can be reassigned.
 */
package com.dalletec.networking.model.response.legacy

import androidx.annotation.Keep

@Keep
data class PatientLegacyResponse(
    val pushKey: String = "",
    val name: String = "",
    val email: String = "",
    val address: String = "",
    val tel: String = "",
    val workPlace: String = "",
    val description: String = "",
    val lastUpdated: Long = 0,
    val dateOfBirth: Long = 0,
    var hasFace: Boolean = false,
)
