/*
 * Turns a posture model into grouped findings. Static dots are evaluated, optionally narrowed to
 * the selected dots plus anchor and reference dots, then passed to the angle manager and the
 * segment calculator. Those results, with any foot angles, go through PostureAngleResolver, which
 * gives one map of computed values keyed by variable id. Each group expression looks up its
 * expressions in that map and builds angle, segment or foot results, and groups that produce
 * nothing are dropped. The evaluator passes itself to each helper it creates.
 */
package com.dalletec.domain.posture

import com.dalletec.domain.posture.constants.Feet
import kotlin.math.abs
import posture2.DotPoseNetPair

class PostureEvaluator(
    val info: PostureInfo,
    val dots: Map<String, Dot>,
    val dotIds: List<String>,
    val connections: List<DotConnection>,
    val angles: Map<String, Angle>,
    val references: Map<String, ReferenceInfo>,
    val segments: Map<String, Segment>,
    val expressions: Map<String, Expression>,
    val groupExpressions: List<GroupExpressionResult>,
    val model3DBodyPartsParams: Model3dBodyPartsParams,
    val skeleton3DCalculationList: List<SkeletonPartResult>,
    val dotPoseNetPairs: List<DotPoseNetPair>
) {
    fun evaluate(
        postureModel: PostureModel,
        config: PostureConfig
    ): List<GroupPostureResult> {
        var dotsEvaluation = EvaluateStaticDots(this).evaluate(
            dotsPosition = postureModel.dotsPosition,
            0.0f
        )
        // Keep the selected dots together with the virtual dots
        val virtualDots = dots.filterValues { it is AnchorDot || it is ReferenceDot }
        // With no selection every evaluated dot is kept. With a selection, a dot survives if it is
        // selected or if its id keys an anchor or reference dot, so virtual dots still reach the
        // angle step.
        if (postureModel.dotsIdSelected != null) {
            dotsEvaluation = dotsEvaluation.filter {
                postureModel.dotsIdSelected!!.contains(it.dotId) || virtualDots.contains(it.dotId)
            }
        }
        val angleResults = EvaluateAngleManager(this).evaluate(dotsEvaluation)
        val segmentLengths = SegmentLengthCalculator(
            postureManager = this
        ).calculateLengths(dotsEvaluation, postureModel.segmentMeasure)
        // Absent foot angles are filtered out before the cast, so the non-null map only holds
        // present values. A missing foot leaves its key out rather than mapping it to null.
        val feetAngles = mapOf(
            Feet.LEFT_FOOT.name to postureModel.leftFeetAngle,
            Feet.RIGHT_FOOT.name to postureModel.rightFeetAngle
        ).filterValues { it != null } as Map<String, Float>
        // The empty default makes the per-variable lookup below yield null, which falls back to
        // the causes and consequences of the matched entry.
        val customResults = postureModel.customResults ?: mapOf()
        // This is a single lookup table keyed by variable id, read both for the checked value and
        // for each expression's output value.
        val computedValues = PostureAngleResolver(
            postureManager = this
        ).computeAngles(
            angles = angleResults,
            segments = segmentLengths,
            dots = feetAngles
        )

        return groupExpressions.mapNotNull { groupExp ->
            val postureResults = groupExp.expressions.mapNotNull { expResult ->
                val angleValue = computedValues[expResult.variableId]
                    ?: return@mapNotNull null
                when (expResult) {
                    is ExpressionResult.Angle -> {
                        val possibleCauseAndConsequence = customResults[expResult.variableId]
                        val referenceAngle = expResult.expectedValue
                        val angleMarginOfError = expResult.marginOfAlignment
                        // A per-variable margin from config overrides the expression's own margin.
                        // Both are stored in the result, so the default stays visible.
                        val errorMargin = config.configs[expResult.variableId] ?: angleMarginOfError

                        // The first check that yields a non-null status returns from the
                        // mapNotNull lambda, so later checks are never reached. If no check
                        // applies, control falls through to the null at the end.
                        expResult.checkList.forEach { check ->
                            val type = check.expressionType
                            // true when the value lies outside the margin, false for a plain match,
                            // null when the check does not apply
                            val status = when {
                                // Example: expected 90 and margin 5 make EQUALS match values 85 to
                                // 95 inclusive, BIGGER_THAN only values above 95, and LOWER_THAN
                                // only values below 85.
                                type == ExpressionAssertType.EQUALS &&
                                        (angleValue >= (referenceAngle - errorMargin)) &&
                                        (angleValue <= (referenceAngle + errorMargin)) -> false

                                type == ExpressionAssertType.BIGGER_THAN &&
                                        angleValue > referenceAngle + errorMargin -> true

                                type == ExpressionAssertType.LOWER_THAN &&
                                        angleValue < referenceAngle - errorMargin -> true

                                type == ExpressionAssertType.NONE -> false
                                else -> null
                            }

                            if (status != null) {
                                // A missing output value discards the whole expression, not just
                                // this check, because the label returns from mapNotNull.
                                val outputValue =
                                    computedValues[expResult.outputVariableId]
                                        ?: return@mapNotNull null
                                val riskLabel = when {
                                    // Risk depends only on the deviation, not on the check type.
                                    // With expected 90 and margin 5, a value of 93 is NORMAL, 97
                                    // is MEDIUM (deviation 7), and 106 is HIGH (deviation 16,
                                    // which exceeds 15).
                                    abs(angleValue - referenceAngle) > 3 * errorMargin -> RiskLabel.HIGH
                                    abs(angleValue - referenceAngle) > errorMargin -> RiskLabel.MEDIUM
                                    else -> RiskLabel.NORMAL
                                }
                                val isWarning = status
                                // Takes the first entry that matches the check type, or a
                                // NOT_EQUALS entry when the status is a warning. List order
                                // decides which one wins.
                                val filteredCauseConsequence = expResult
                                    .causesConsequencesList.firstOrNull { causeConsequence ->
                                        causeConsequence.expressionType == type ||
                                                (causeConsequence.expressionType == ExpressionAssertType.NOT_EQUALS && isWarning)
                                    }
                                // The text functions run only for the chosen entry. With no match,
                                // both texts are null.
                                val possibleCauses =
                                    filteredCauseConsequence?.causesTextFunc?.invoke()
                                val consequences =
                                    filteredCauseConsequence?.consequencesTextFunc?.invoke()
                                // Custom results supplied by the model take precedence, field by
                                // field, over the texts of the matched entry.
                                return@mapNotNull PostureResult.Angle(
                                    variableId = expResult.variableId,
                                    title = expResult.title,
                                    conditionDescription = check.textResult(
                                        ValuesProvider(
                                            expectedValue = expResult.expectedValue,
                                            detectedValue = angleValue
                                        )
                                    ),
                                    value = outputValue,
                                    expectedValue = referenceAngle,
                                    defaultMarginOfAlignment = angleMarginOfError,
                                    marginOfAlignment = errorMargin,
                                    referencePhoto = check.referencePhoto,
                                    snippetDotParams = expResult.snippetDotParams,
                                    riskDotId = expResult.riskAngleId,
                                    riskLabel = riskLabel,
                                    causes = possibleCauseAndConsequence?.possibleCauses
                                        ?: possibleCauses,
                                    consequences = possibleCauseAndConsequence?.consequences
                                        ?: consequences,
                                    conditionType = check.idName
                                )
                            }
                        }
                    }

                    is ExpressionResult.Segment -> {
                        // Segments are reported only for positive values, so zero or negative
                        // lengths produce no result. The text is built against an expected value
                        // of 0.
                        if (angleValue > 0) {
                            return@mapNotNull PostureResult.Segment(
                                variableId = expResult.variableId,
                                title = expResult.title,
                                conditionDescription = expResult.assertResult.textResult(
                                    ValuesProvider(
                                        expectedValue = 0f,
                                        detectedValue = angleValue
                                    )
                                ),
                                value = angleValue
                            )
                        }
                    }

                    is ExpressionResult.Foot -> {
                        // A foot result carries only the computed value and is emitted whenever
                        // that value exists.
                        return@mapNotNull PostureResult.Foot(
                            variableId = expResult.variableId,
                            title = expResult.title,
                            value = angleValue
                        )
                    }
                }
                // Reached when no check applied or a segment value was not positive.
                null
            }
            // A group with no results becomes null and is left out of the returned list.
            GroupPostureResult(
                groupExp.label,
                postureResults
            ).takeIf { postureResults.isNotEmpty() }
        }
    }
}
