/*
 * Defines the posterior-view posture analysis: the dots marked on the image, the lines drawn
 * between them, the angles measured through them, variables computed from those angles, segment
 * lengths and the grouped results shown to the user. Each override returns a builder made by one
 * of the create* DSL functions, and the methods share only the ids from PosteriorViewV1Constants.
 * The same Dot, Angle, Variable and Segment ids must therefore match across methods. Angle ids
 * feed variables through withDelegateVariable, getExpressionBuilder defines those variables, and
 * getResultBuilder sorts each variable into one of three outcomes.
 */
package com.dalletec.presentation.posture.v1

import com.dalletec.business.posture.FeatureInfo
import com.dalletec.business.posture.createAngles
import com.dalletec.business.posture.createDotConnections
import com.dalletec.business.posture.createDots
import com.dalletec.business.posture.createExpressions
import com.dalletec.business.posture.createPostureResult
import com.dalletec.business.posture.createSegments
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
import com.dalletec.domain.posture.constants.v1.PosteriorViewV1Constants.Angle
import com.dalletec.domain.posture.constants.v1.PosteriorViewV1Constants.Dot
import com.dalletec.domain.posture.constants.v1.PosteriorViewV1Constants.Segment
import com.dalletec.domain.posture.constants.v1.PosteriorViewV1Constants.Variable
import com.dalletec.posture.R

/**
 * PostureInfoBuilder subclass that supplies each part of the view through a separate override;
 * none of the overrides reads another's output directly.
 */
class PosteriorPostureV1ManagerBuilder : PostureInfoBuilder() {
    override fun getFeatureInfo(): FeatureInfo
        = FeatureInfo(PostureFeatureId.POSTERIOR_VIEW)
    override fun getAngleRegistry(): AngleRegistry
        {
            // Each angle takes three dots, and withDelegateVariable ties it to the variable that
            // getExpressionBuilder defines and getResultBuilder judges. The two spine angles start
            // from reference dots that exist only because getDotBuilder adds them with
            // addReferenceDot, so removing those reference dots leaves these angles without their
            // first point.
            return createAngles {
                withDelegateVariable(
                    createAngle(Angle.THORACIC_SPINE, Dot.THORACIC_SPINE_TOP_REFERENCE, Dot.SPINOUS_PROC_T1, Dot.SPINOUS_PROC_T6),
                    Variable.THORACIC_SPINE_ALIGNMENT
                )
                withDelegateVariable(
                    createAngle(Angle.LUMBAR_SPINE, Dot.LUMBAR_SPINE_TOP_REFERENCE, Dot.SPINOUS_PROC_L1, Dot.SPINOUS_PROC_L5),
                    Variable.LUMBAR_SPINE_ALIGNMENT
                )
                // The two calcaneus angles use only pixel dots: popliteal fossa, the point between
                // the malleoli, and the calcaneal tuberosity on the same side.
                withDelegateVariable(
                    createAngle(Angle.RIGHT_CALCANEUS, Dot.RIGHT_POPLITEAL_FOSSA, Dot.BETWEEN_RIGHT_MELEOLUS, Dot.RIGHT_CALCANEAL_TUBEROSITY),
                    Variable.RIGHT_CALCANEUS_ALIGNMENT
                )
                withDelegateVariable(
                    createAngle(Angle.LEFT_CALCANEUS, Dot.LEFT_POPLITEAL_FOSSA, Dot.BETWEEN_LEFT_MELEOLUS, Dot.LEFT_CALCANEAL_TUBEROSITY),
                    Variable.LEFT_CALCANEUS_ALIGNMENT
                )
            }
        }
    override fun getExpressionBuilder(): ExpressionBuilder
        {
            return createExpressions {
                // Each variable is the right-side angle minus 180, so a reading of 180 gives 0 and
                // is matched by EQUALS. A reading of 185 gives 5 and is matched by BIGGER_THAN; a
                // reading of 172 gives -8 and is matched by LOWER_THAN.
                equalsTo(Variable.THORACIC_SPINE_ALIGNMENT) { getAngle(Angle.THORACIC_SPINE, AnglePosition.RIGHT) - 180f }
                equalsTo(Variable.LUMBAR_SPINE_ALIGNMENT) { getAngle(Angle.LUMBAR_SPINE, AnglePosition.RIGHT) - 180f }
                equalsTo(Variable.RIGHT_CALCANEUS_ALIGNMENT) { getAngle(Angle.RIGHT_CALCANEUS, AnglePosition.RIGHT) - 180f }
                equalsTo(Variable.LEFT_CALCANEUS_ALIGNMENT) { getAngle(Angle.LEFT_CALCANEUS, AnglePosition.RIGHT) - 180f }
            }
        }
    override fun getConnectionBuilder(): DotConnectionBuilder
        {
            // The connections form one chain, T1 to T6 to L1 to L5, that splits at L5 into both
            // popliteal fossae and then runs down each leg to the malleoli and the tuberosity.
            return createDotConnections {
                addConnection(Dot.SPINOUS_PROC_T1, Dot.SPINOUS_PROC_T6)
                addConnection(Dot.SPINOUS_PROC_T6, Dot.SPINOUS_PROC_L1)
                addConnection(Dot.SPINOUS_PROC_L1, Dot.SPINOUS_PROC_L5)
                // The only call with three dots: it joins L5 to both knee dots, which is where the
                // chain splits into the two legs.
                addConnection(Dot.SPINOUS_PROC_L5, Dot.RIGHT_POPLITEAL_FOSSA, Dot.LEFT_POPLITEAL_FOSSA)
                addConnection(Dot.RIGHT_POPLITEAL_FOSSA, Dot.BETWEEN_RIGHT_MELEOLUS)
                addConnection(Dot.LEFT_POPLITEAL_FOSSA, Dot.BETWEEN_LEFT_MELEOLUS)
                addConnection(Dot.BETWEEN_RIGHT_MELEOLUS, Dot.RIGHT_CALCANEAL_TUBEROSITY)
                addConnection(Dot.BETWEEN_LEFT_MELEOLUS, Dot.LEFT_CALCANEAL_TUBEROSITY)
            }
        }
    override fun getDotBuilder(): DotBuilder
        {
            return createDots {
                // Pixel dots come first. Each has an id, a string resource and two integers; spine
                // dots share 9 as the first integer, right-side dots use 11 and left-side dots use
                // 7.
                addPixelDot(Dot.SPINOUS_PROC_T1, R.string.posterior_spinous_process_of_t1, 9, 2)
                addPixelDot(Dot.SPINOUS_PROC_T6, R.string.posterior_spinous_process_of_t6, 9, 4)
                addPixelDot(Dot.SPINOUS_PROC_L1, R.string.posterior_spinous_process_of_l1, 9, 6)
                addPixelDot(Dot.SPINOUS_PROC_L5, R.string.posterior_spinous_process_of_l5, 9, 8)
                addPixelDot(Dot.RIGHT_POPLITEAL_FOSSA, R.string.posterior_right_knee_joint_line_popliteal_fossa, 11, 11)
                addPixelDot(Dot.LEFT_POPLITEAL_FOSSA, R.string.posterior_left_knee_joint_line_popliteal_fossa, 7, 11)
                addPixelDot(Dot.BETWEEN_RIGHT_MELEOLUS, R.string.posterior_between_the_malleolus_right_side, 11, 15)
                addPixelDot(Dot.BETWEEN_LEFT_MELEOLUS, R.string.posterior_between_the_malleolus_left_side, 7, 15)
                addPixelDot(Dot.RIGHT_CALCANEAL_TUBEROSITY, R.string.posterior_right_calcaneal_tuberosity, 11, 16)
                addPixelDot(Dot.LEFT_CALCANEAL_TUBEROSITY, R.string.posterior_left_calcaneal_tuberosity, 7, 16)
                //second step
                addReferenceDot(Dot.THORACIC_SPINE_TOP_REFERENCE, Dot.SPINOUS_PROC_T1, DotReference.TOP, true)
                // Reference dots are built from dots already added above, T1 and L1, with
                // DotReference.TOP. They give the spine angles their top point.
                addReferenceDot(Dot.LUMBAR_SPINE_TOP_REFERENCE, Dot.SPINOUS_PROC_L1, DotReference.TOP, true)
            }
        }
    override fun getResultBuilder(): PostureResultBuilder
        {
            return createPostureResult {
                // this@PosteriorPostureV1ManagerBuilder passes the outer builder into each group,
                // because a bare this inside the DSL lambda would refer to the result-builder
                // receiver.
                group(this@PosteriorPostureV1ManagerBuilder, R.string.group_results) {
                    // For the thoracic spine, a positive variable means scoliosis convex to the
                    // left and a negative one means convex to the right. setDot chooses the dot
                    // the result is attached to.
                    checkAngleAlignment(Variable.THORACIC_SPINE_ALIGNMENT, R.string.posterior_thoracic_spine) {
                        setDot(Dot.SPINOUS_PROC_T1)
                        addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.posterior_c_toracica_alinhada, null)
                        addResult(ExpressionAssertType.BIGGER_THAN,R.string.result_scoliosis_convex_to_the_left, R.drawable.posterior_c_toracica_convx_e, null)
                        addResult(ExpressionAssertType.LOWER_THAN,R.string.result_scoliosis_convex_to_the_right, R.drawable.posterior_c_toracica_convx_d, null)
                    }
                    // The lumbar mapping is the reverse of the thoracic one: a positive value
                    // means convex to the right and a negative value means convex to the left.
                    checkAngleAlignment(Variable.LUMBAR_SPINE_ALIGNMENT, R.string.posterior_lumbar_spine) {
                        setDot(Dot.SPINOUS_PROC_L1)
                        addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.posterior_c_toracica_alinhada, null)
                        addResult(ExpressionAssertType.BIGGER_THAN,R.string.result_scoliosis_convex_to_the_right, R.drawable.posterior_c_lombar_convx_d, null)
                        addResult(ExpressionAssertType.LOWER_THAN,R.string.result_scoliosis_convex_to_the_left, R.drawable.posterior_c_lombar_convx_e, null)
                    }
                    // For the right heel, a positive value is varus and a negative value is
                    // valgus, each with its own drawable.
                    checkAngleAlignment(Variable.RIGHT_CALCANEUS_ALIGNMENT, R.string.posterior_right_calcaneus) {
                        setDot(Dot.BETWEEN_RIGHT_MELEOLUS)
                        addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.posterior_calcaneo_alinhado_d, null)
                        addResult(ExpressionAssertType.BIGGER_THAN,R.string.result_varus, R.drawable.posterior_calcaneo_invertido_d, null)
                        addResult(ExpressionAssertType.LOWER_THAN,R.string.result_valgus, R.drawable.posterior_calcaneo_evertido_d, null)
                    }
                    // The left heel mirrors the right: a positive value is valgus and a negative
                    // value is varus.
                    checkAngleAlignment(Variable.LEFT_CALCANEUS_ALIGNMENT, R.string.posterior_left_calcaneus) {
                        setDot(Dot.BETWEEN_LEFT_MELEOLUS)
                        addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.posterior_calcaneo_alinhado_e, null)
                        addResult(ExpressionAssertType.BIGGER_THAN,R.string.result_valgus, R.drawable.posterior_calcaneo_evertido_e, null)
                        addResult(ExpressionAssertType.LOWER_THAN,R.string.result_varus, R.drawable.posterior_calcaneo_invertido_e, null)
                    }
                }
                group(this@PosteriorPostureV1ManagerBuilder, R.string.group_segments) {
                    // The Segment ids listed here must be the ones registered in
                    // getSegmentBuilder, where each segment's dots are defined.
                    addSegmentLength(Segment.THORACIC, R.string.posterior_dist_t1_l5_length)
                    addSegmentLength(Segment.LEFT_KNEE_CALV, R.string.posterior_esq_dir_poplitea_maleolo_length)
                    addSegmentLength(Segment.RIGHT_KNEE_CALV, R.string.posterior_dist_dir_poplitea_maleolo_length)
                }
            }
        }
    override fun getSegmentBuilder(): SegmentRegistry
        {
            return createSegments {
                // The thoracic segment runs through all four spine dots from T1 to L5. Each leg
                // segment runs from the popliteal fossa through the malleolus point to the
                // tuberosity.
                addSegment(Segment.THORACIC, Dot.SPINOUS_PROC_T1, Dot.SPINOUS_PROC_T6, Dot.SPINOUS_PROC_L1, Dot.SPINOUS_PROC_L5)
                addSegment(Segment.LEFT_KNEE_CALV, Dot.LEFT_POPLITEAL_FOSSA, Dot.BETWEEN_LEFT_MELEOLUS, Dot.LEFT_CALCANEAL_TUBEROSITY)
                addSegment(Segment.RIGHT_KNEE_CALV, Dot.RIGHT_POPLITEAL_FOSSA, Dot.BETWEEN_RIGHT_MELEOLUS, Dot.RIGHT_CALCANEAL_TUBEROSITY)
            }
        }
}
