/*
 * Describes one state of a foot: a description, an optional period state, an optional
 * classification state, and an image whose property is named image but is written as imageBase64.
 */
package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.domain.dynamic.analysis.stepped_march.ClassificationState
import com.dalletec.domain.dynamic.analysis.stepped_march.PeriodState

/**
 * period and classification are both nullable, so a state can carry either one, both or neither.
 */
@Keep
data class WalkRunFootStateRequest constructor(
    @SerializedName("description") val description: String,
    @SerializedName("period") val period: PeriodState?,
    @SerializedName("classification") val classification: ClassificationState?,
    @SerializedName("imageBase64") val image: String
)
