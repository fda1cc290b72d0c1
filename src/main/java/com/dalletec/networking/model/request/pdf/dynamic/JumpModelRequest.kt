package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import be.b_2
import com.dalletec.networking.model.request.pdf.DescriptionRequest

/**
 * One entry per jump, with three timestamps, a height and its labelled descriptions.
 */
@Keep
class JumpModelRequest(
    @b_2("label") val label: String,
    @b_2("descriptions") val descriptions: List<DescriptionRequest>,
    @b_2("takeOffTimestamp") val takeOffTimestamp: Long,
    @b_2("jumpTimestamp") val jumpTimestamp: Long,
    @b_2("landingTimestamp") val landingTimestamp: Long,
    @b_2("height") val height: Float
)
