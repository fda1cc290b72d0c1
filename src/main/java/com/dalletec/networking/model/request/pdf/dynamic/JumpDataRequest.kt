/*
 * Gathers the body of a jump report: a nullable date, the patient, an optional logo, the duration
 * and the list of jumps.
 */
package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.domain.model.Patient

/**
 * userLogo defaults to null, so callers may omit it, and it is written under logoBase64 rather
 * than its property name.
 */
@Keep
class JumpDataRequest constructor(
    @SerializedName("date") val date: Long?,
    @SerializedName("patient") val patient: Patient,
    @SerializedName("logoBase64") val userLogo: String? = null,
    @SerializedName("duration") val duration: Long,
    @SerializedName("jumps") val jumps: List<JumpModelRequest>
)
