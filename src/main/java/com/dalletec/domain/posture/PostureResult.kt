/*
 * Models one posture measurement as a sealed hierarchy in which each subclass fixes the Type tag
 * stored in the base, so callers can branch with a when over the subclass or by reading type.
 * Angle adds expected value, margins, reference photo, snippet and risk data; Foot and Segment
 * carry only the shared fields.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
sealed class PostureResult(
    val variableId: String,
    val title: String,
    val conditionDescription: String,
    val value: Float,
    val type: Type
) {

    @Keep
    enum class Type {
        FEET, ANGLE, SEGMENT
    }

    @Keep
    class Foot(variableId: String, title: String, value: Float) :
        PostureResult(variableId, title, "", value, Type.FEET)

    @Keep
    class Angle(
        variableId: String,
        title: String,
        conditionDescription: String,
        value: Float,
        val expectedValue: Float,
        val defaultMarginOfAlignment: Float,
        val marginOfAlignment: Float,
        val referencePhoto: Int,
        val snippetDotParams: SnippetParams?,
        val riskDotId: String?,
        val riskLabel: RiskLabel,
        val causes: String?,
        val consequences: String?,
        val conditionType: String?
    ) : PostureResult(variableId, title, conditionDescription, value, Type.ANGLE)

    @Keep
    class Segment(
        variableId: String, title: String, conditionDescription: String, value: Float
    ) : PostureResult(variableId, title, conditionDescription, value, Type.SEGMENT)
}
