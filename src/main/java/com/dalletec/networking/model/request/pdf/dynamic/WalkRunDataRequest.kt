/*
 * Gathers the body of a walk or run report, with isRunning flagging a run. Each foot is a nullable
 * WalkRunFootRequest, so a report can carry one foot or both.
 */
package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.domain.model.Patient

/**
 * The logo is held in medicLogo but written as logoBase64, the same key that the jump and squat
 * bodies use for userLogo.
 */
@Keep
class WalkRunDataRequest constructor(
    @SerializedName("date") val date: Long?,
    @SerializedName("patient") val patient: Patient,
    @SerializedName("logoBase64") val medicLogo: String? = null,
    @SerializedName("isRunning") val isRunning: Boolean,
    @SerializedName("leftFoot") val leftFoot: WalkRunFootRequest?,
    @SerializedName("rightFoot") val rightFoot: WalkRunFootRequest?
)
