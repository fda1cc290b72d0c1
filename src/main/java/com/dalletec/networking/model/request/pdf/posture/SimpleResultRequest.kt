/*
 * Holds one measured line of the simple posture PDF: a label, a result text and an angle.
 */
package com.dalletec.networking.model.request.pdf.posture

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

/**
 * The keys differ from the names: measurement is "label", conditionDescription is "result" and
 * value is "angle".
 */
@Keep
data class SimpleResultRequest(
    @JsonField("label")
    val measurement: String,
    @JsonField("result")
    val conditionDescription: String,
    @JsonField("angle")
    val value: Float
)
