package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import be.b_2
import com.dalletec.domain.dynamic.analysis.stepped_march.ClassificationState
import com.dalletec.domain.dynamic.analysis.stepped_march.PeriodState

/**
 * Data class, so equality also compares the image string; period and classification may each be
 * null.
 */
@Keep
data class WalkRunFootStateRequest constructor(
    @b_2("description") val description: String,
    @b_2("period") val period: PeriodState?,
    @b_2("classification") val classification: ClassificationState?,
    @b_2("imageBase64") val imageBase64: String
)
