/*
 * Describes the right side posture view as pure data for the shared PostureInfoBuilder. It defines
 * labeled dots at fixed grid coordinates, TOP reference dots tied to three of them, the lines
 * joining the dots, three-dot angles, two measured segments and the result screens. Each angle is
 * linked to a variable, and that variable's expression turns the angle into a signed deviation
 * from a neutral value. Each result assert reads one variable and offers a label and drawing per
 * assert type. The shared Dot, Angle, Variable and Segment constants tie the methods together, so
 * an id used in one method must be declared in the method that defines it.
 */
package com.dalletec.presentation.posture.v1

import com.dalletec.business.posture.FeatureInfo
import com.dalletec.business.posture.AngleRegistry
import com.dalletec.business.posture.DotBuilder
import com.dalletec.business.posture.DotConnectionBuilder
import com.dalletec.business.posture.ExpressionBuilder
import com.dalletec.business.posture.PostureInfoBuilder
import com.dalletec.business.posture.PostureResultBuilder
import com.dalletec.business.posture.SegmentRegistry
import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.DotReference
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.constants.v1.RightSideViewV1Constants.Angle
import com.dalletec.domain.posture.constants.v1.RightSideViewV1Constants.Dot
import com.dalletec.domain.posture.constants.v1.RightSideViewV1Constants.Segment
import com.dalletec.domain.posture.constants.v1.RightSideViewV1Constants.Variable
import com.dalletec.posture.R
import com.dalletec.business.posture.createAngles
import com.dalletec.business.posture.createDotConnections
import com.dalletec.business.posture.createDots
import com.dalletec.business.posture.createExpressions
import com.dalletec.business.posture.createPostureResult
import com.dalletec.business.posture.createSegments

/**
 * No fields hold state; every override builds its result only from constants inside its own
 * create* block.
 */
class RightSideV1PostureManagerBuilder : PostureInfoBuilder() {
    /**
     * Subtracts a neutral value from each raw angle: 180 for head, shoulder and knee. A head angle
     * of 187 gives HEAD_ALIGNMENT = 7, 180 gives 0 and 172 gives -8, so the sign shows which side
     * of neutral the angle lies on.
     */
    override fun getExpressionBuilder(): ExpressionBuilder
        = createExpressions {
            // The Angle id and AnglePosition.RIGHT read here must match an angle registered in
            // getAngleRegistry, or there is no value to subtract from.
            addExpression(Variable.HEAD_ALIGNMENT) {
                getAngle(
                    angleId = Angle.HEAD,
                    position = AnglePosition.RIGHT
                ) - 180
            }
            addExpression(Variable.SHOULDER_ALIGNMENT) {
                getAngle(
                    angleId = Angle.SHOULDER,
                    position = AnglePosition.RIGHT
                ) - 180
            }
            addExpression(Variable.KNEE_ALIGNMENT) {
                getAngle(
                    angleId = Angle.KNEE,
                    position = AnglePosition.RIGHT
                ) - 180
            }
            // The ankle's neutral value is 90 instead of 180, so an ankle angle of 90 yields 0 and
            // 100 yields 10.
            addExpression(Variable.ANKLE_ALIGNMENT) {
                getAngle(
                    angleId = Angle.ANKLE,
                    position = AnglePosition.RIGHT
                ) - 90
            }
        }

    /**
     * Joins the seven pixel dots into one open chain from the ear lobe to the fifth metatarsal,
     * six connections in all; none of the three reference dots appears in any connection.
     */
    override fun getConnectionBuilder(): DotConnectionBuilder
        = createDotConnections {
            addConnection(
                from = Dot.EAR_LOBE,
                Dot.ACROMION
            )
            addConnection(
                from = Dot.ACROMION,
                Dot.TROCHANTER
            )
            addConnection(
                from = Dot.TROCHANTER,
                Dot.LATERAL_EPICONDYLE
            )
            addConnection(
                from = Dot.LATERAL_EPICONDYLE,
                Dot.LATERAL_MALLEOLUS
            )
            addConnection(
                from = Dot.LATERAL_MALLEOLUS,
                Dot.CALCANEUS
            )
            addConnection(
                from = Dot.CALCANEUS,
                Dot.DOT_TUBEROSITY_5TH_METATARSAL
            )
        }

    /**
     * Each angle takes three dots, and linkVariable binds it to the variable whose expression
     * reads it. The middle dot of each angle is the same dot that the matching assert passes to
     * setDot.
     */
    override fun getAngleRegistry(): AngleRegistry
        = createAngles {
            // The head and shoulder angles both start from a TOP reference dot whose parent is
            // their middle dot, and both end at the trochanter, so each is measured against the
            // hip instead of against its neighbouring dot.
            linkVariable(
                Angle.HEAD.addAngle(
                    Dot.EAR_TOP_REFERENCE,
                    Dot.EAR_LOBE,
                    Dot.TROCHANTER
                ),
                Variable.HEAD_ALIGNMENT
            )
            linkVariable(
                Angle.SHOULDER.addAngle(
                    Dot.SHOULDER_TOP_REFERENCE,
                    Dot.ACROMION,
                    Dot.TROCHANTER
                ),
                Variable.SHOULDER_ALIGNMENT
            )
            // The knee angle is the only one built from three pixel dots; the other three start
            // from a reference dot.
            linkVariable(
                Angle.KNEE.addAngle(
                    Dot.TROCHANTER,
                    Dot.LATERAL_EPICONDYLE,
                    Dot.LATERAL_MALLEOLUS
                ),
                Variable.KNEE_ALIGNMENT
            )
            // The ankle angle starts at the reference dot whose parent is the calcaneus and ends
            // at the fifth metatarsal, which is why its expression uses 90 as neutral.
            linkVariable(
                Angle.ANKLE.addAngle(
                    Dot.FOOT_TOP_REFERENCE,
                    Dot.CALCANEUS,
                    Dot.DOT_TUBEROSITY_5TH_METATARSAL
                ),
                Variable.ANKLE_ALIGNMENT
            )
        }

    /**
     * The ear lobe, acromion, trochanter, epicondyle and malleolus share x = 9, with y rising from
     * 1 to 14 in chain order. The two foot dots share y = 15 and sit on either side of that
     * column, at x = 8 and x = 11.
     */
    override fun getDotBuilder(): DotBuilder
        = createDots {
            addPixelDot(
                dotId = Dot.EAR_LOBE,
                labelStringRes = R.string.right_side_mastoid_process,
                x = 9,
                y = 1
            )
            addPixelDot(
                dotId = Dot.ACROMION,
                labelStringRes = R.string.right_side_acromion,
                x = 9,
                y = 2,
            )
            addPixelDot(
                dotId = Dot.TROCHANTER,
                labelStringRes = R.string.right_side_trochanter,
                x = 9,
                y = 6,
            )
            addPixelDot(
                dotId = Dot.LATERAL_EPICONDYLE,
                labelStringRes = R.string.right_side_lateral_femoral_epicondyle,
                x = 9,
                y = 11,
            )
            addPixelDot(
                dotId = Dot.LATERAL_MALLEOLUS,
                labelStringRes = R.string.right_side_lateral_malleolus,
                x = 9,
                y = 14,
            )
            addPixelDot(
                dotId = Dot.CALCANEUS,
                labelStringRes = R.string.right_side_calcaneus,
                x = 8,
                y = 15,
            )
            addPixelDot(
                dotId = Dot.DOT_TUBEROSITY_5TH_METATARSAL,
                labelStringRes = R.string.right_side_5th_metatarsal_head,
                x = 11,
                y = 15,
            )
            // Each reference dot names a parent pixel dot added above and uses DotReference.TOP.
            // These three are exactly the first dots of the head, ankle and shoulder angles, and
            // all three set visibleInResult to true.
            addReferenceDot(
                dot = Dot.EAR_TOP_REFERENCE,
                parent = Dot.EAR_LOBE,
                reference = DotReference.TOP,
                visibleInResult = true
            )
            addReferenceDot(
                dot = Dot.FOOT_TOP_REFERENCE,
                parent = Dot.CALCANEUS,
                reference = DotReference.TOP,
                visibleInResult = true
            )
            addReferenceDot(
                dot = Dot.SHOULDER_TOP_REFERENCE,
                parent = Dot.ACROMION,
                reference = DotReference.TOP,
                visibleInResult = true
            )
        }

    /**
     * TRUNK spans acromion to trochanter and MMII spans trochanter to malleolus, so the trochanter
     * is shared by both segments. The segment ids are read again by addSegmentDistance in the
     * second result group.
     */
    override fun getSegmentBuilder(): SegmentRegistry
        = createSegments {
            addSegment(
                segmentId = Segment.TRUNK,
                Dot.ACROMION,
                Dot.TROCHANTER
            )
            addSegment(
                segmentId = Segment.MMII,
                Dot.TROCHANTER,
                Dot.LATERAL_MALLEOLUS
            )
        }


    /**
     * Builds two groups in order: the angle asserts under group_results, then the segment
     * distances under group_segments.
     */
    override fun getResultBuilder(): PostureResultBuilder
        = createPostureResult {
            // The labeled this passes this builder instance as context instead of whatever this
            // means inside the createPostureResult block.
            addGroup(
                context = this@RightSideV1PostureManagerBuilder,
                labelStringRes = R.string.group_results
            ) {
                // Each angle assert reads one variable and offers three outcomes keyed by EQUALS,
                // BIGGER_THAN and LOWER_THAN, each with its own string and drawing.
                addAngleAssert(
                    variableId = Variable.HEAD_ALIGNMENT,
                    labelRes = R.string.anterior_view_head
                ) {
                    // The ear lobe is the middle dot of the head angle, and the same pattern holds
                    // for the acromion, epicondyle and calcaneus below.
                    setDot(Dot.EAR_LOBE)
                    addResult(
                        type = ExpressionAssertType.EQUALS,
                        strRes = R.string.result_aligned,
                        imageDrawableRes = R.drawable.d_lateral_cabeca_alinhada,
                        null
                    )
                    addResult(
                        type = ExpressionAssertType.BIGGER_THAN,
                        strRes = R.string.result_protrusion,
                        imageDrawableRes = R.drawable.d_lateral_cabeca_protusao,
                        null
                    )
                    addResult(
                        type = ExpressionAssertType.LOWER_THAN,
                        strRes = R.string.result_retraction,
                        imageDrawableRes = R.drawable.d_lateral_cabeca_retracao,
                        null
                    )

                }
                addAngleAssert(
                    variableId = Variable.SHOULDER_ALIGNMENT,
                    labelRes = R.string.anterior_view_shoulders
                ) {
                    setDot(Dot.ACROMION)
                    addResult(
                        type = ExpressionAssertType.EQUALS,
                        strRes = R.string.result_aligned,
                        imageDrawableRes = R.drawable.d_lateral_ombro_alinhado,
                        null
                    )
                    addResult(
                        type = ExpressionAssertType.BIGGER_THAN,
                        strRes = R.string.result_protrusion,
                        imageDrawableRes = R.drawable.d_lateral_ombro_protusao,
                        null
                    )
                    addResult(
                        type = ExpressionAssertType.LOWER_THAN,
                        strRes = R.string.result_retraction,
                        imageDrawableRes = R.drawable.d_lateral_ombro_retracao,
                        null
                    )
                }
                // The knee keeps the same three assert types but maps BIGGER_THAN to flexion and
                // LOWER_THAN to extension, where head and shoulder map them to protrusion and
                // retraction.
                addAngleAssert(
                    variableId = Variable.KNEE_ALIGNMENT,
                    labelRes = R.string.anterior_view_knee
                ) {
                    setDot(Dot.LATERAL_EPICONDYLE)
                    addResult(
                        type = ExpressionAssertType.EQUALS,
                        strRes = R.string.result_aligned,
                        imageDrawableRes = R.drawable.d_lateral_joelho_alinhado,
                        null
                    )
                    addResult(
                        type = ExpressionAssertType.BIGGER_THAN,
                        strRes = R.string.result_flexion,
                        imageDrawableRes = R.drawable.d_lateral_joelho_fletido,
                        null
                    )
                    addResult(
                        type = ExpressionAssertType.LOWER_THAN,
                        strRes = R.string.result_extension,
                        imageDrawableRes = R.drawable.d_lateral_joelho_estendido,
                        null
                    )
                }
                addAngleAssert(
                    variableId = Variable.ANKLE_ALIGNMENT,
                    labelRes = R.string.anterior_view_ankle
                ) {
                    setDot(Dot.CALCANEUS)
                    addResult(
                        type = ExpressionAssertType.EQUALS,
                        strRes = R.string.result_aligned,
                        imageDrawableRes = R.drawable.d_lateral_tornozelo_alinhado,
                        null
                    )
                    // For the ankle, BIGGER_THAN maps to plantar flexion and LOWER_THAN to
                    // dorsiflexion.
                    addResult(
                        type = ExpressionAssertType.BIGGER_THAN,
                        strRes = R.string.result_plantar_flexion,
                        imageDrawableRes = R.drawable.d_lateral_tornozelo_flexaoplantar,
                        null
                    )
                    addResult(
                        type = ExpressionAssertType.LOWER_THAN,
                        strRes = R.string.result_dorsiflexion,
                        imageDrawableRes = R.drawable.d_lateral_tornozelo_dorsiflexao,
                        null
                    )
                }
            }
            // Lists one distance per segment from getSegmentBuilder, using the same Segment ids
            // declared there.
            addGroup(
                context = this@RightSideV1PostureManagerBuilder,
                labelStringRes = R.string.group_segments
            ) {
                addSegmentDistance(
                    segment = Segment.TRUNK,
                    labelRes = R.string.right_side_distance_between_the_acromion_and_trochanter
                )
                addSegmentDistance(
                    segment = Segment.MMII,
                    labelRes = R.string.right_side_distance_between_the_trochanter_and_lateral_malleolus
                )
            }
        }

    /**
     * Returns a one-item list that holds only the ear lobe.
     */
    override fun getDotOrder(): List<Enum<*>> {
        return listOf(
            Dot.EAR_LOBE,
        )
    }

    /**
     * Tags everything built here with the RIGHT_SIDE_VIEW feature id.
     */
    override fun getFeatureInfo(): FeatureInfo =
        FeatureInfo(PostureFeatureId.RIGHT_SIDE_VIEW)
}
