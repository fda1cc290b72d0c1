/*
 * Describes one jump with its label, labelled description rows, take-off, jump and landing
 * timestamps, and a Float height.
 */
package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.networking.model.request.pdf.DescriptionRequest

/**
 * The three timestamps are separate Long values, and nothing in this class checks that take-off,
 * jump and landing come in that order.
 */
@Keep
class JumpModelRequest(
    @SerializedName("label") val label: String,
    @SerializedName("descriptions") val descriptions: List<DescriptionRequest>,
    @SerializedName("takeOffTimestamp") val takeOffTimestamp: Long,
    @SerializedName("jumpTimestamp") val jumpTimestamp: Long,
    @SerializedName("landingTimestamp") val landingTimestamp: Long,
    @SerializedName("height") val height: Float
)
