/*
 * Result of evaluating one posture variable, tagged by kind. Every kind carries a title and a
 * variable id. Segment adds a single assert result, and Foot adds nothing.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
sealed class ExpressionResult(val title: String, val variableId: String) {
    @Keep
    class Segment(
        title: String,
        variableId: String,
        val assertResult: AssertResult
    ): ExpressionResult(title, variableId = variableId)

    /**
     * Adds an output variable, several check results, an expected value with its margin, optional
     * snippet parameters and risk angle id, and a list of causes and consequences.
     */
    @Keep
    class Angle(
        title: String,
        variableId: String,
        val outputVariableId: String,
        val checkList: List<AssertResult>,
        val snippetDotParams: SnippetParams?,
        val riskAngleId: String?,
        val expectedValue: Float,
        val marginOfAlignment: Float,
        val causesConsequencesList: List<CausesConsequencesResult>
    ) : ExpressionResult(title, variableId = variableId)

    @Keep
    class Foot(title: String, variableId: String) : ExpressionResult(title, variableId = variableId)
}
