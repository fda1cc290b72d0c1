/*
 * Declares the right-side sitting posture assessment as builder overrides on PostureInfoBuilder:
 * labelled landmark dots plus reference dots placed relative to them, lines joining the dots, five
 * three-dot angles, expressions that turn each angle into a named alignment variable, and result
 * checks that label each variable. Data moves from dot to angle to variable to result. Each angle
 * in getAngleRegistry is bound to a Variable, getExpressionBuilder defines that Variable as the
 * angle minus a baseline, and getResultBuilder attaches three assertions to it. The builders share
 * only the Dot, Angle and Variable constants, so renaming or dropping a constant means changing
 * every builder that uses it.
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
import com.dalletec.domain.posture.constants.v1.RightSideSittingViewV1Constants.Angle
import com.dalletec.domain.posture.constants.v1.RightSideSittingViewV1Constants.Dot
import com.dalletec.domain.posture.constants.v1.RightSideSittingViewV1Constants.Variable
import com.dalletec.posture.R

/**
 * Holds no state: every override builds its part from constants each time it is called.
 */
class RightSideSittingV1PostureManagerBuilder : PostureInfoBuilder() {
    override fun getFeatureInfo()
        = FeatureInfo(PostureFeatureId.RIGHT_SIDE_SITTING_VIEW)

    override fun getResultBuilder()
        = createPostureResult {
            // Collects all five alignment checks under one results heading, passing this builder
            // so the group can reach the registries defined below.
            group(
                this@RightSideSittingV1PostureManagerBuilder,
                R.string.group_results,
            ) {
                // The value checked here is HEAD_ALIGNMENT from getExpressionBuilder, and EAR_LOBE
                // is the middle dot of the HEAD angle, so the result is tied to the joint it
                // measures.
                checkAngleAlignment(Variable.HEAD_ALIGNMENT, R.string.anterior_view_head) {
                    atDot(Dot.EAR_LOBE)
                    // The three assertion types, EQUALS, BIGGER_THAN and LOWER_THAN, each carry
                    // their own label and drawing for the same variable.
                    addAssertion(
                        ExpressionAssertType.EQUALS,
                        R.string.result_aligned,
                        R.drawable.d_lateral_cabeca_alinhada,
                        null,
                    )
                    addAssertion(
                        ExpressionAssertType.BIGGER_THAN,
                        R.string.result_protrusion,
                        R.drawable.d_lateral_cabeca_protusao,
                        null,
                    )
                    addAssertion(
                        ExpressionAssertType.LOWER_THAN,
                        R.string.result_retraction,
                        R.drawable.d_lateral_cabeca_retracao,
                        null,
                    )
                }

                checkAngleAlignment(Variable.SHOULDER_ALIGNMENT, R.string.anterior_view_shoulders) {
                    atDot(Dot.ACROMION)
                    addAssertion(
                        ExpressionAssertType.EQUALS,
                        R.string.result_aligned,
                        R.drawable.d_lateral_ombro_alinhado,
                        null,
                    )
                    addAssertion(
                        ExpressionAssertType.BIGGER_THAN,
                        R.string.result_protrusion,
                        R.drawable.d_lateral_ombro_protusao,
                        null,
                    )
                    addAssertion(
                        ExpressionAssertType.LOWER_THAN,
                        R.string.result_retraction,
                        R.drawable.d_lateral_ombro_retracao,
                        null,
                    )
                }

                // Here BIGGER_THAN is labelled extension and LOWER_THAN flexion, the reverse of
                // the knee check below, because each variable has its own baseline and dot order.
                checkAngleAlignment(Variable.ELBOW_ALIGNMENT, R.string.anterior_view_elbow) {
                    atDot(Dot.LATERAL_ELBOW_EPICONDYLE)
                    addAssertion(
                        ExpressionAssertType.EQUALS,
                        R.string.result_aligned,
                        R.drawable.d_sentado_cotovelo_alinhado,
                        null,
                    )
                    addAssertion(
                        ExpressionAssertType.BIGGER_THAN,
                        R.string.result_extension,
                        R.drawable.d_sentado_cotovelo_estendido,
                        null,
                    )
                    addAssertion(
                        ExpressionAssertType.LOWER_THAN,
                        R.string.result_flexion,
                        R.drawable.d_sentado_cotovelo_fletido,
                        null,
                    )
                }

                // LATERAL_EPICONDYLE is the middle dot of the KNEE angle, and its variable is read
                // from the LEFT angle position, unlike the other four.
                checkAngleAlignment(Variable.KNEE_ALIGNMENT, R.string.anterior_view_knee) {
                    atDot(Dot.LATERAL_EPICONDYLE)
                    addAssertion(
                        ExpressionAssertType.EQUALS,
                        R.string.result_aligned,
                        R.drawable.d_sentado_joelho_alinhado,
                        null,
                    )
                    addAssertion(
                        ExpressionAssertType.BIGGER_THAN,
                        R.string.result_flexion,
                        R.drawable.d_sentado_joelho_fletido,
                        null,
                    )
                    addAssertion(
                        ExpressionAssertType.LOWER_THAN,
                        R.string.result_extension,
                        R.drawable.d_sentado_joelho_estendido,
                        null,
                    )
                }

                // CALCANEUS is both the middle dot of the ANKLE angle and the dot that
                // FOOT_TOP_REFERENCE is placed relative to.
                checkAngleAlignment(Variable.ANKLE_ALIGNMENT, R.string.anterior_view_ankle) {
                    atDot(Dot.CALCANEUS)
                    addAssertion(
                        ExpressionAssertType.EQUALS,
                        R.string.result_aligned,
                        R.drawable.d_lateral_tornozelo_alinhado,
                        null,
                    )
                    addAssertion(
                        ExpressionAssertType.BIGGER_THAN,
                        R.string.result_plantar_flexion,
                        R.drawable.d_lateral_tornozelo_flexaoplantar,
                        null,
                    )
                    addAssertion(
                        ExpressionAssertType.LOWER_THAN,
                        R.string.result_dorsiflexion,
                        R.drawable.d_lateral_tornozelo_dorsiflexao,
                        null,
                    )
                }
            }
        }
    /**
     * Passes an empty block, so this view declares no segments.
     */
    override fun getSegmentBuilder()
        = createSegments { }

    /**
     * Each addAngle takes three dots with the shared joint in the middle, and withDelegateVariable
     * binds the angle to the Variable that the expressions and result checks use.
     */
    override fun getAngleRegistry()
        = createAngles {
            // The first dot is EAR_TOP_REFERENCE, derived from EAR_LOBE in getDotBuilder, so the
            // head is measured against a reference above the ear rather than against a second
            // landmark.
            withDelegateVariable(
                addAngle(
                    Angle.HEAD,
                    Dot.EAR_TOP_REFERENCE,
                    Dot.EAR_LOBE,
                    Dot.TROCHANTER,
                ),
                Variable.HEAD_ALIGNMENT,
            )

            withDelegateVariable(
                addAngle(
                    Angle.SHOULDER,
                    Dot.SHOULDER_TOP_REFERENCE,
                    Dot.ACROMION,
                    Dot.TROCHANTER,
                ),
                Variable.SHOULDER_ALIGNMENT,
            )

            // Measured from the shoulder, through the elbow, to the radial head, so it reflects
            // how far the forearm is bent.
            withDelegateVariable(
                addAngle(
                    Angle.ELBOW,
                    Dot.ACROMION,
                    Dot.LATERAL_ELBOW_EPICONDYLE,
                    Dot.RADIAL_HEAD,
                ),
                Variable.ELBOW_ALIGNMENT,
            )

            // Trochanter, femoral epicondyle and malleolus trace thigh and shank, so this angle
            // reflects knee bend in the seated pose.
            withDelegateVariable(
                addAngle(
                    Angle.KNEE,
                    Dot.TROCHANTER,
                    Dot.LATERAL_EPICONDYLE,
                    Dot.LATERAL_MALLEOLUS,
                ),
                Variable.KNEE_ALIGNMENT,
            )

            // Uses FOOT_TOP_REFERENCE above the calcaneus as its first point, in the same way the
            // head and shoulder use their own top references.
            withDelegateVariable(
                addAngle(
                    Angle.ANKLE,
                    Dot.FOOT_TOP_REFERENCE,
                    Dot.CALCANEUS,
                    Dot.DOT_TUBEROSITY_5TH_METATARSAL,
                ),
                Variable.ANKLE_ALIGNMENT,
            )
        }

    /**
     * Each variable is an angle minus a fixed baseline, so zero means the reading equals that
     * baseline and the sign shows which side of it the reading falls.
     */
    override fun getExpressionBuilder()
        = createExpressions {
            equalsTo(Variable.HEAD_ALIGNMENT) {
                // A straight line through reference, ear and trochanter gives 180 as the baseline;
                // for example, a reading of 190 gives 10 and a reading of 170 gives -10.
                getAngle(Angle.HEAD, AnglePosition.RIGHT) - 180F
            }

            equalsTo(Variable.SHOULDER_ALIGNMENT) {
                getAngle(Angle.SHOULDER, AnglePosition.RIGHT) - 180F
            }

            equalsTo(Variable.ELBOW_ALIGNMENT) {
                // The baseline here is 90; for example, an elbow reading of 100 gives 10 and a
                // reading of 80 gives -10.
                getAngle(Angle.ELBOW, AnglePosition.RIGHT) - 90F
            }

            equalsTo(Variable.KNEE_ALIGNMENT) {
                // Reads the LEFT angle position, while every other expression reads RIGHT, so the
                // same joint geometry yields a different value here than it would with RIGHT.
                getAngle(Angle.KNEE, AnglePosition.LEFT) - 90F
            }

            equalsTo(Variable.ANKLE_ALIGNMENT) {
                getAngle(Angle.ANKLE, AnglePosition.RIGHT) - 90F
            }
        }

    /**
     * Lists the lines drawn between landmarks; reference dots are left out, so only anatomical
     * points are joined.
     */
    override fun getConnectionBuilder()
        = createDotConnections {
            addConnection(Dot.EAR_LOBE, Dot.ACROMION)
            // The only call that passes three dots, giving the acromion links toward both the
            // trunk and the elbow.
            addConnection(Dot.ACROMION, Dot.TROCHANTER, Dot.LATERAL_ELBOW_EPICONDYLE)
            addConnection(Dot.LATERAL_ELBOW_EPICONDYLE, Dot.RADIAL_HEAD)
            addConnection(Dot.TROCHANTER, Dot.LATERAL_EPICONDYLE)
            addConnection(Dot.LATERAL_EPICONDYLE, Dot.LATERAL_MALLEOLUS)
            addConnection(Dot.LATERAL_MALLEOLUS, Dot.CALCANEUS)
            addConnection(Dot.CALCANEUS, Dot.DOT_TUBEROSITY_5TH_METATARSAL)
        }

    /**
     * Returns a single-element list holding only EAR_LOBE.
     */
    override fun getDotOrder(): List<Enum<*>>
        = listOf(Dot.EAR_LOBE)
    /**
     * Nine landmarks are declared with addPixelDot, each with a label string and two integers, and
     * three reference dots are then derived from them.
     */
    override fun getDotBuilder()
        = createDots {
            addPixelDot(
                Dot.EAR_LOBE,
                R.string.right_side_sitting_mastoid_process,
                7,
                3,
            )
            addPixelDot(
                Dot.ACROMION,
                R.string.right_side_sitting_acromion,
                7,
                4,
            )
            addPixelDot(
                Dot.LATERAL_ELBOW_EPICONDYLE,
                R.string.right_side_sitting_lateral_epicondyle_of_the_humeros,
                7,
                7,
            )
            addPixelDot(
                Dot.RADIAL_HEAD,
                R.string.right_side_sitting_proc_estiloide,
                11,
                7,
            )
            addPixelDot(
                Dot.TROCHANTER,
                R.string.right_side_sitting_trochanter,
                7,
                10,
            )
            addPixelDot(
                Dot.LATERAL_EPICONDYLE,
                R.string.right_side_sitting_lateral_femoral_epicondyle,
                12,
                10,
            )
            addPixelDot(
                Dot.LATERAL_MALLEOLUS,
                R.string.right_side_sitting_lateral_malleolus,
                12,
                14,
            )
            addPixelDot(
                Dot.CALCANEUS,
                R.string.right_side_sitting_calcaneus,
                11,
                15,
            )
            addPixelDot(
                Dot.DOT_TUBEROSITY_5TH_METATARSAL,
                R.string.right_side_sitting_5th_metatarsal_head,
                14,
                15,
            )
            // Each reference dot names the landmark it is anchored to and uses DotReference.TOP,
            // which is why the HEAD, SHOULDER and ANKLE angles can use it as their first point.
            addReferenceDot(
                Dot.EAR_TOP_REFERENCE,
                Dot.EAR_LOBE,
                DotReference.TOP,
                true,
            )
            addReferenceDot(
                Dot.FOOT_TOP_REFERENCE,
                Dot.CALCANEUS,
                DotReference.TOP,
                true,
            )
            addReferenceDot(
                Dot.SHOULDER_TOP_REFERENCE,
                Dot.ACROMION,
                DotReference.TOP,
                true,
            )
        }
}
