package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import be.b_2
import com.dalletec.domain.model.Patient

/**
 * Either foot may be null, so a report can cover one foot only; logoBase64 defaults to null.
 */
@Keep
class WalkRunDataRequest constructor(
    @b_2("date") val date: Long?,
    @b_2("patient") val patient: Patient,
    @b_2("logoBase64") val logoBase64: String? = null,
    @b_2("isRunning") val isRunning: Boolean,
    @b_2("leftFoot") val leftFoot: WalkRunFootRequest?,
    @b_2("rightFoot") val rightFoot: WalkRunFootRequest?
)
