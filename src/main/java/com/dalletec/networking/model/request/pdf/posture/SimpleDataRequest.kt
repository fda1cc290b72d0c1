/*
 * Holds the data block of the simple posture PDF request: patient, optional date and logo, and the
 * models.
 */
package com.dalletec.networking.model.request.pdf.posture

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import com.dalletec.domain.model.Patient

/**
 * It has the same JSON keys as PrimeDataRequest, but the models carry simple results.
 */
@Keep
class SimpleDataRequest(
    @JsonField("date")
    val date: Long?,
    @JsonField("patient")
    val patient: Patient,

    @JsonField("logoBase64")
    val userLogo: String? = null,
    @JsonField("models")
    val models: List<SimpleModelsRequest>,
)
