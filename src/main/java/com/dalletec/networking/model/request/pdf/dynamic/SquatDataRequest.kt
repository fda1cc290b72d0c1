package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import be.b_2
import com.dalletec.domain.model.Patient

/**
 * date may be null, and logoBase64 stays null unless a logo is passed.
 */
@Keep
class SquatDataRequest constructor(
    @b_2("date") val date: Long?,
    @b_2("patient") val patient: Patient,
    @b_2("logoBase64") val logoBase64: String? = null,
    @b_2("changes") val changes: List<SquatChangeRequest>
)
