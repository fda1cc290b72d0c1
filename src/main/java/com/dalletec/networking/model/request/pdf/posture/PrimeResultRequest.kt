/*
 * Holds one measured posture variable for the detailed PDF, with its risk label, angle, expected
 * value, alignment margins, snippet position and text.
 */
package com.dalletec.networking.model.request.pdf.posture

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import com.dalletec.domain.posture.RiskLabel

/**
 * Several Kotlin names differ from their JSON keys: headline is "title", value is "angle",
 * snippetParams is "snippetDotParams" and statistics is "consequences". Only conditionType, causes
 * and statistics may be null. Being a data class, it gets value equality and copy.
 */
@Keep
data class PrimeResultRequest(
    @JsonField("title")
    val headline: String,
    @JsonField("riskLabel")
    val riskLabel: RiskLabel,
    @JsonField("angle")
    val value: Float,
    @JsonField("variableId")
    val variableId: String,
    @JsonField("conditionDescription")
    val conditionDescription: String,
    @JsonField("conditionType")
    val conditionType: String?,
    @JsonField("expectedValue")
    val expectedValue: Float,
    @JsonField("defaultMarginOfAlignment")
    val defaultMarginOfAlignment: Float,
    @JsonField("marginOfAlignment")
    val marginOfAlignment: Float,
    @JsonField("snippetDotParams")
    val snippetParams: PrimeSnippetParamsRequest,
    @JsonField("causes")
    val causes: String?,
    @JsonField("consequences")
    val statistics: String?
)
