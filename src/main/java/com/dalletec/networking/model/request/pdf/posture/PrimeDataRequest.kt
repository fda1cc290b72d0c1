/*
 * Holds the data block of the detailed posture PDF request: the patient, an optional date and
 * logo, and one entry per posture model.
 */
package com.dalletec.networking.model.request.pdf.posture

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import com.dalletec.domain.model.Patient

/**
 * The logo goes out under "logoBase64" and defaults to null, and date may also be null.
 */
@Keep
class PrimeDataRequest(
    @JsonField("date")
    val date: Long?,
    @JsonField("patient")
    val patient: Patient,

    @JsonField("logoBase64")
    val base64UserLogo: String? = null,
    @JsonField("models")
    val models: List<PrimeModelsRequest>,
)
