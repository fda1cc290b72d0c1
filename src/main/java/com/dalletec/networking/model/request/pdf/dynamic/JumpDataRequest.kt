package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import be.b_2
import com.dalletec.domain.model.Patient

/**
 * date may be null, and logoBase64 defaults to null when no logo is passed.
 */
@Keep
class JumpDataRequest constructor(
    @b_2("date") val date: Long?,
    @b_2("patient") val patient: Patient,
    @b_2("logoBase64") val logoBase64: String? = null,
    @b_2("duration") val duration: Long,
    @b_2("jumps") val jumps: List<JumpModelRequest>
)
