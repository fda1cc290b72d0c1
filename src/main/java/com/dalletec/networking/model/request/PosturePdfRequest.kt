/*
 * Bundles user, patient and per-model results with branding and print options for a posture PDF
 * request; only logoBase64 may be omitted.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.dalletec.domain.model.Patient

@Keep
class PosturePdfRequest(
    val userInfo: UserInfo,
    val patient: Patient,
    val modelsResult: List<ModelResultMap>,
    val logoBase64: String? = null,
    val language: String,
    val baseColorHex: String,
    val printPossibleCauses: Boolean,
    val printComparision: Boolean,
    val customDate: String
)
