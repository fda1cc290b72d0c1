/*
 * Defines the left side-view posture assessment as a set of declarative registries that the
 * PostureInfoBuilder base class reads through these overrides. Seven placed anatomical dots, plus
 * three reference dots derived from them, feed four angles. Each angle is bound to a variable, and
 * an expression turns the angle into a signed offset that is zero when the angle equals its
 * aligned value. The result builder reads those same variables and the two segments from
 * segmentRegistry. Angle, Dot, Variable and Segment keys recur across several registries, so
 * renaming or dropping one means changing every place it appears.
 */
package com.dalletec.presentation.posture.v1

import com.dalletec.business.posture.createAngles
import com.dalletec.business.posture.createDotConnections
import com.dalletec.business.posture.createDots
import com.dalletec.business.posture.createExpressions
import com.dalletec.business.posture.createPostureResult
import com.dalletec.business.posture.createSegments
import com.dalletec.business.posture.FeatureInfo
import com.dalletec.business.posture.PostureInfoBuilder
import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.DotReference
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.constants.v1.LeftSideViewV1Constants
import com.dalletec.domain.posture.constants.v1.LeftSideViewV1Constants.Angle
import com.dalletec.domain.posture.constants.v1.LeftSideViewV1Constants.Dot
import com.dalletec.domain.posture.constants.v1.LeftSideViewV1Constants.Segment
import com.dalletec.domain.posture.constants.v1.LeftSideViewV1Constants.Variable
import com.dalletec.posture.R

/**
 * Holds no fields. Every override is an expression body, so each call runs its create* builder
 * again instead of returning a stored registry.
 */
class LeftSideV1PostureManagerBuilder : PostureInfoBuilder() {
    /**
     * Ties this configuration to the LEFT_SIDE_VIEW feature id.
     */
    override fun getFeatureInfo() = FeatureInfo(PostureFeatureId.LEFT_SIDE_VIEW)

    /**
     * Lists only EAR_LOBE, although getDotBuilder declares seven placed dots.
     */
    override fun getDotOrder()
        = listOf(LeftSideViewV1Constants.Dot.EAR_LOBE)

    /**
     * Declares four angles, each named by three dots and passed to withDelegateVariable with the
     * Variable that getExpressionBuilder computes from it. HEAD, SHOULDER and ANKLE start from a
     * reference dot declared in getDotBuilder, while KNEE uses placed dots only.
     */
    override fun getAngleRegistry() = createAngles {
        // The head angle runs from the reference dot above the ear lobe, through the ear lobe, to
        // the trochanter, and feeds HEAD_ALIGNMENT.
        withDelegateVariable(
            addAngle(
                Angle.HEAD,
                Dot.EAR_TOP_REFERENCE,
                Dot.EAR_LOBE,
                Dot.TROCHANTER
            ),
            Variable.HEAD_ALIGNMENT
        )

        // Same shape as the head angle, but built from the reference dot above the acromion, the
        // acromion and the trochanter.
        withDelegateVariable(
            addAngle(
                Angle.SHOULDER,
                Dot.SHOULDER_TOP_REFERENCE,
                Dot.ACROMION,
                Dot.TROCHANTER
            ),
            Variable.SHOULDER_ALIGNMENT
        )

        // The knee angle spans trochanter, lateral epicondyle and lateral malleolus, so it depends
        // on no reference dot.
        withDelegateVariable(
            addAngle(
                Angle.KNEE,
                Dot.TROCHANTER,
                Dot.LATERAL_EPICONDYLE,
                Dot.LATERAL_MALLEOLUS
            ),
            Variable.KNEE_ALIGNMENT
        )

        // The ankle angle goes from the reference dot above the calcaneus to the fifth metatarsal
        // tuberosity dot. Its expression reads the LEFT position, unlike the other three.
        withDelegateVariable(
            addAngle(
                Angle.ANKLE,
                Dot.FOOT_TOP_REFERENCE,
                Dot.CALCANEUS,
                Dot.DOT_TUBEROSITY_5TH_METATARSAL
            ),
            Variable.ANKLE_ALIGNMENT
        )
    }

    /**
     * The literals 180 and 90 below are the aligned angles that each expression subtracts.
     */
    @Suppress("MagicNumber")
    override fun getExpressionBuilder() = createExpressions {
        // The variable is the angle minus 180. A head angle of 185 yields 5, 172 yields -8, and
        // exactly 180 yields 0.
        addExpression(Variable.HEAD_ALIGNMENT) {
            getAngle(Angle.HEAD, AnglePosition.RIGHT) - 180
        }
        addExpression(Variable.SHOULDER_ALIGNMENT) {
            getAngle(Angle.SHOULDER, AnglePosition.RIGHT) - 180
        }
        addExpression(Variable.KNEE_ALIGNMENT) {
            getAngle(Angle.KNEE, AnglePosition.RIGHT) - 180
        }
        // The ankle subtracts 90 instead of 180 and reads the LEFT angle. A left angle of 98
        // yields 8, and 90 yields 0.
        addExpression(Variable.ANKLE_ALIGNMENT) {
            getAngle(Angle.ANKLE, AnglePosition.LEFT) - 90
        }
    }

    /**
     * Links the seven placed dots into one open chain from the ear lobe down to the fifth
     * metatarsal. No reference dot appears in any connection.
     */
    override fun getConnectionBuilder() = createDotConnections {
        addConnection(Dot.EAR_LOBE, Dot.ACROMION)
        addConnection(Dot.ACROMION, Dot.TROCHANTER)
        addConnection(Dot.TROCHANTER, Dot.LATERAL_EPICONDYLE)
        addConnection(Dot.LATERAL_EPICONDYLE, Dot.LATERAL_MALLEOLUS)
        addConnection(Dot.LATERAL_MALLEOLUS, Dot.CALCANEUS)
        addConnection(Dot.CALCANEUS, Dot.DOT_TUBEROSITY_5TH_METATARSAL)
    }

    /**
     * Each placed dot gets a key, a label string and two integer arguments. After those, three
     * reference dots are derived from already declared placed dots.
     */
    override fun getDotBuilder() = createDots {
        addPixelDot(
            Dot.EAR_LOBE,
            R.string.left_side_mastoid_process,
            9,
            1
        )
        addPixelDot(
            Dot.ACROMION,
            R.string.left_side_acromion,
            9,
            2
        )
        addPixelDot(
            Dot.TROCHANTER,
            R.string.left_side_trochanter,
            9,
            6
        )
        addPixelDot(
            Dot.LATERAL_EPICONDYLE,
            R.string.left_side_lateral_femoral_epicondyle,
            9,
            11
        )
        addPixelDot(
            Dot.LATERAL_MALLEOLUS,
            R.string.left_side_lateral_malleolus,
            9,
            14
        )
        addPixelDot(
            Dot.CALCANEUS,
            R.string.left_side_calcaneus,
            10,
            15
        )
        addPixelDot(
            Dot.DOT_TUBEROSITY_5TH_METATARSAL,
            R.string.left_side_5th_metatarsal_head,
            7,
            15
        )

        // Each reference dot names a base dot declared above, plus DotReference.TOP and true.
        // These three are the first points of the HEAD, SHOULDER and ANKLE angles, so
        // getAngleRegistry still names them if one is removed here.
        addReferenceDot(
            Dot.EAR_TOP_REFERENCE,
            Dot.EAR_LOBE,
            DotReference.TOP,
            true
        )
        addReferenceDot(
            Dot.SHOULDER_TOP_REFERENCE,
            Dot.ACROMION,
            DotReference.TOP,
            true
        )
        addReferenceDot(
            Dot.FOOT_TOP_REFERENCE,
            Dot.CALCANEUS,
            DotReference.TOP,
            true
        )
    }

    /**
     * Builds two groups. The first reports the four alignment variables, and the second reports
     * the two segments keyed in segmentRegistry.
     */
    override fun getResultBuilder() = createPostureResult {
        addGroup(
            R.string.group_results,
            {
                // Each variable entry names the dot it is attached to, then three asserts, one per
                // comparison type, each pairing a result label with a drawable. The last argument
                // is null in all twelve asserts.
                addVariable(
                    Variable.HEAD_ALIGNMENT,
                    R.string.anterior_view_head,
                    {
                        addDot(
                            Dot.EAR_LOBE
                        )
                        addAssert(
                            ExpressionAssertType.EQUALS,
                            R.string.result_aligned,
                            R.drawable.e_lateral_cabeca_alinhada,
                            null
                        )
                        // HEAD_ALIGNMENT is the angle minus 180, so head angles above 180 give
                        // positive values. BIGGER_THAN carries the retraction label and LOWER_THAN
                        // carries protrusion.
                        addAssert(
                            ExpressionAssertType.BIGGER_THAN,
                            R.string.result_retraction,
                            R.drawable.e_lateral_cabeca_retracao,
                            null
                        )
                        addAssert(
                            ExpressionAssertType.LOWER_THAN,
                            R.string.result_protrusion,
                            R.drawable.e_lateral_cabeca_protusao,
                            null
                        )
                    }
                )

                addVariable(
                    Variable.SHOULDER_ALIGNMENT,
                    R.string.anterior_view_shoulders,
                    {
                        addDot(
                            Dot.ACROMION
                        )
                        addAssert(
                            ExpressionAssertType.EQUALS,
                            R.string.result_aligned,
                            R.drawable.e_lateral_ombro_alinhado,
                            null
                        )
                        // The shoulder follows the head layout: retraction under BIGGER_THAN and
                        // protrusion under LOWER_THAN, read against the shoulder angle minus 180.
                        addAssert(
                            ExpressionAssertType.BIGGER_THAN,
                            R.string.result_retraction,
                            R.drawable.e_lateral_ombro_retracao,
                            null
                        )
                        addAssert(
                            ExpressionAssertType.LOWER_THAN,
                            R.string.result_protrusion,
                            R.drawable.e_lateral_ombro_protusao,
                            null
                        )
                    }
                )

                addVariable(
                    Variable.KNEE_ALIGNMENT,
                    R.string.anterior_view_knee,
                    {
                        addDot(
                            Dot.LATERAL_EPICONDYLE
                        )
                        addAssert(
                            ExpressionAssertType.EQUALS,
                            R.string.result_aligned,
                            R.drawable.e_lateral_joelho_alinhado,
                            null
                        )
                        // For the knee, BIGGER_THAN maps to the extension label and LOWER_THAN
                        // maps to flexion.
                        addAssert(
                            ExpressionAssertType.BIGGER_THAN,
                            R.string.result_extension,
                            R.drawable.e_lateral_joelho_estendido,
                            null
                        )
                        addAssert(
                            ExpressionAssertType.LOWER_THAN,
                            R.string.result_flexion,
                            R.drawable.e_lateral_joelho_fletido,
                            null
                        )
                    }
                )

                addVariable(
                    Variable.ANKLE_ALIGNMENT,
                    R.string.anterior_view_ankle,
                    {
                        addDot(
                            Dot.CALCANEUS
                        )
                        addAssert(
                            ExpressionAssertType.EQUALS,
                            R.string.result_aligned,
                            R.drawable.e_lateral_tornozelo_alinhado,
                            null
                        )
                        // For the ankle, whose value is the LEFT angle minus 90, BIGGER_THAN is
                        // labelled plantar flexion and LOWER_THAN is labelled dorsiflexion.
                        addAssert(
                            ExpressionAssertType.BIGGER_THAN,
                            R.string.result_plantar_flexion,
                            R.drawable.e_lateral_tornozelo_flexaoplantar,
                            null
                        )
                        addAssert(
                            ExpressionAssertType.LOWER_THAN,
                            R.string.result_dorsiflexion,
                            R.drawable.e_lateral_tornozelo_dorsiflexao,
                            null
                        )
                    }
                )
            }
        )

        // The TRUNK and MMII keys used here get their endpoint dots from segmentRegistry, not from
        // this block.
        addGroup(
            R.string.group_segments,
            {
                addSegment(
                    Segment.TRUNK,
                    R.string.left_side_distance_between_the_acromion_and_trochanter
                )
                addSegment(
                    Segment.MMII,
                    R.string.left_side_distance_between_the_trochanter_and_lateral_malleolus
                )
            }
        )
    }

    /**
     * Because this is a custom getter, createSegments runs on every read of segmentRegistry rather
     * than once.
     */
    override val segmentRegistry get() = createSegments {
        // TRUNK spans acromion to trochanter, and MMII spans trochanter to lateral malleolus.
        // These match the distance labels used in getResultBuilder.
        addSegment(
            Segment.TRUNK,
            Dot.ACROMION,
            Dot.TROCHANTER
        )
        addSegment(
            Segment.MMII,
            Dot.TROCHANTER,
            Dot.LATERAL_MALLEOLUS
        )
    }
}
