/*
 * Sets up the posterior-view posture evaluation by overriding the PostureInfoBuilder hooks, each
 * returning a declarative description built with a DSL helper. Nine back landmarks are defined:
 * C7, T12 and L5 on the spine, plus each side's popliteal fossa, malleolus and calcaneus base.
 * These dots are tied to pose-net keypoint indexes, 3D body parts, screen positions and drawn
 * lines. Three three-dot angles feed expressions that subtract 180 to give alignment variables,
 * which the result section classifies into cases and causes alongside segment distances. Dot,
 * Angle, Variable and Segment keys link the hooks, so a key renamed in one hook must change in the
 * others.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.create3DBodyPartLinkMap
import com.dalletec.business.posture.createAngles
import com.dalletec.business.posture.createDotConnections
import com.dalletec.business.posture.createDotPoseNetPair
import com.dalletec.business.posture.createDots
import com.dalletec.business.posture.createExpressions
import com.dalletec.business.posture.createPostureResult
import com.dalletec.business.posture.createSegments
import android.graphics.PointF
import com.dalletec.business.posture.FeatureInfo
import com.dalletec.business.posture.PostureInfoBuilder
import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.constants.v2.PosteriorViewV2Constants.Angle
import com.dalletec.domain.posture.constants.v2.PosteriorViewV2Constants.Dot
import com.dalletec.domain.posture.constants.v2.PosteriorViewV2Constants.Segment
import com.dalletec.domain.posture.constants.v2.PosteriorViewV2Constants.Skeletons
import com.dalletec.domain.posture.constants.v2.PosteriorViewV2Constants.Variable
import com.dalletec.domain.posture.skeleton3d.BodyPartDot
import com.dalletec.posture.R

/**
 * V2 builder class to configure the posture information for the **Posterior-posture** evaluation.
 *
 * @see [PostureInfoBuilder]
 */
internal class PosteriorPostureV2ManagerBuilder : PostureInfoBuilder() {

    // Links each dot to its pose-net keypoint index
    override fun getDotPoseNetPairList() = createDotPoseNetPair {
        // Each of the nine dots gets exactly one keypoint index. Left and right dots use different
        // indexes, so swapping a pair would report one side's landmark under the other side's
        // name.
        addPoseNetPair(Dot.SPINOUS_PROCESS_C7, 106)
        addPoseNetPair(Dot.SPINOUS_PROCESS_T12, 107)
        addPoseNetPair(Dot.SPINOUS_PROCESS_L5, 108)
        addPoseNetPair(Dot.POPLITEAL_FOSSA_RIGHT, 26)
        addPoseNetPair(Dot.POPLITEAL_FOSSA_LEFT, 25)
        addPoseNetPair(Dot.AMONG_THE_MALLEOLUS_RIGHT, 28)
        addPoseNetPair(Dot.AMONG_THE_MALLEOLUS_LEFT, 27)
        addPoseNetPair(Dot.CALCANEUS_BASE_RIGHT, 109)
        addPoseNetPair(Dot.CALCANEUS_BASE_LEFT, 110)
    }

    /**
     * Turns on the example, IA and feet-angle options for this feature and attaches the
     * posterior-view disclaimer shown with its result.
     */
    override fun getFeatureInfo() = FeatureInfo(PostureFeatureId.POSTERIOR_VIEW_V2,
        showExample = true,
        hasIA = true,
        canChangeFeetAngle = true,
        disclaimerRes = R.string.posture_result_disclaimer_posterior_view
    )

    /**
     * Every dot listed in getDotPoseNetPairList also appears here with exactly one BodyPartDot.
     * bodyScale is set in the same block before the dots are added.
     */
    override fun onCreate3DBodyPartLinkMap() = create3DBodyPartLinkMap {
        this.bodyScale = 180f

        addBodyPartDot(Dot.SPINOUS_PROCESS_C7, BodyPartDot.J_JT_DOT)
        addBodyPartDot(Dot.SPINOUS_PROCESS_T12, BodyPartDot.J_DORSAL_DOT)
        addBodyPartDot(Dot.SPINOUS_PROCESS_L5, BodyPartDot.J_PELVIS_L5_DOT)
        addBodyPartDot(Dot.POPLITEAL_FOSSA_RIGHT, BodyPartDot.RIGHT_TIBIA_POSTERIOR_DOT)
        addBodyPartDot(Dot.POPLITEAL_FOSSA_LEFT, BodyPartDot.LEFT_TIBIA_POSTERIOR_DOT)
        addBodyPartDot(Dot.AMONG_THE_MALLEOLUS_RIGHT, BodyPartDot.RIGHT_ROTFOOT_POSTERIOR_DOT)
        addBodyPartDot(Dot.CALCANEUS_BASE_RIGHT, BodyPartDot.RIGHT_ROTFOOT_INFERIOR_DOT)
        addBodyPartDot(Dot.AMONG_THE_MALLEOLUS_LEFT, BodyPartDot.LEFT_ROTFOOT_POSTERIOR_DOT)
        addBodyPartDot(Dot.CALCANEUS_BASE_LEFT, BodyPartDot.LEFT_ROTFOOT_INFERIOR_DOT)
    }

    /**
     * Each angle is given as an ordered triple of dots. withComplementaryVariable binds it to the
     * Variable that onCreateCalculation computes from this angle and that onCreateResult later
     * checks.
     */
    override fun onCreateAngles() = createAngles {
        Angle.THORACIC_SPINE.add(
            dot1 = Dot.SPINOUS_PROCESS_C7,
            dot2 = Dot.SPINOUS_PROCESS_T12,
            dot3 = Dot.SPINOUS_PROCESS_L5
        ).withComplementaryVariable(Variable.THORACIC_SPINE_ALIGNMENT)

        Angle.RIGHT_ANKLE.add(
            dot1 = Dot.POPLITEAL_FOSSA_RIGHT,
            dot2 = Dot.AMONG_THE_MALLEOLUS_RIGHT,
            dot3 = Dot.CALCANEUS_BASE_RIGHT
        ).withComplementaryVariable(Variable.RIGHT_ANKLE_ALIGNMENT)

        Angle.LEFT_ANKLE.add(
            dot1 = Dot.POPLITEAL_FOSSA_LEFT,
            dot2 = Dot.AMONG_THE_MALLEOLUS_LEFT,
            dot3 = Dot.CALCANEUS_BASE_LEFT
        ).withComplementaryVariable(Variable.LEFT_ANKLE_ALIGNMENT)
    }

    override fun onCreateCalculation() = createExpressions {
        equalsTo(Variable.THORACIC_SPINE_ALIGNMENT) {
            // A straight spine reading of 180 yields 0. A reading of 186 gives 6 and 174 gives -6,
            // and this signed offset is what onCreateResult compares against its tolerance.
            getAngle(Angle.THORACIC_SPINE, AnglePosition.RIGHT) - 180f
        }
        // The right ankle is read at AnglePosition.RIGHT. For example, a reading of 188 produces 8
        // and a reading of 175 produces -5.
        equalsTo(Variable.RIGHT_ANKLE_ALIGNMENT, -5f) {
            val angle = getAngle(Angle.RIGHT_ANKLE, AnglePosition.RIGHT)
            angle - 180
        }
        // Unlike the spine and the right ankle, the left ankle is read at AnglePosition.LEFT, so
        // each ankle is measured from its own side. A reading of 172 gives -8.
        equalsTo(Variable.LEFT_ANKLE_ALIGNMENT, -5f) {
            val angle = getAngle(Angle.LEFT_ANKLE, AnglePosition.LEFT)
            angle - 180
        }
    }

    /**
     * These connections only describe which dots are joined by drawn lines. They do not affect the
     * angle or segment values.
     */
    override fun onCreateDotConnections() = createDotConnections {
        // Vertical line
        connect(Dot.SPINOUS_PROCESS_C7, Dot.SPINOUS_PROCESS_T12)
        connect(Dot.SPINOUS_PROCESS_T12, Dot.SPINOUS_PROCESS_L5)

        // Joins L5 to both popliteal fossae in one call, linking the spine line to the two legs.
        connect(Dot.SPINOUS_PROCESS_L5, Dot.POPLITEAL_FOSSA_RIGHT, Dot.POPLITEAL_FOSSA_LEFT)

        // Lower limbs
        connect(Dot.POPLITEAL_FOSSA_RIGHT, Dot.AMONG_THE_MALLEOLUS_RIGHT)
        connect(Dot.POPLITEAL_FOSSA_LEFT, Dot.AMONG_THE_MALLEOLUS_LEFT)
        // The infix connectTo form is used for the foot links, next to connect for the other
        // pairs.
        Dot.AMONG_THE_MALLEOLUS_RIGHT connectTo Dot.CALCANEUS_BASE_RIGHT
        Dot.AMONG_THE_MALLEOLUS_LEFT connectTo Dot.CALCANEUS_BASE_LEFT
    }

    /**
     * The spine dots share x = 9, right-side dots sit at x = 11 and left-side dots at x = 7. y
     * increases from 3 at C7 down to 18 at the heels, keeping the mirrored layout consistent.
     */
    override fun onCreateDots() = createDots {
        addPointDot(Dot.SPINOUS_PROCESS_C7, R.string.posterior_view_v2_spinous_process_c7, PointF(9f, 3f))
        addPointDot(Dot.SPINOUS_PROCESS_T12, R.string.posterior_view_v2_spinous_process_t12, PointF(9f, 6f))
        addPointDot(Dot.SPINOUS_PROCESS_L5, R.string.posterior_view_v2_spinous_process_l5, PointF(9f, 8f))
        addPointDot(Dot.POPLITEAL_FOSSA_RIGHT, R.string.posterior_view_v2_popliteal_fossa_right, PointF(11f, 14f))
        addPointDot(Dot.POPLITEAL_FOSSA_LEFT, R.string.posterior_view_v2_popliteal_fossa_left, PointF(7f, 14f))
        addPointDot(Dot.AMONG_THE_MALLEOLUS_RIGHT, R.string.posterior_view_v2_among_the_malleolus_right, PointF(11f, 17f))
        addPointDot(Dot.CALCANEUS_BASE_RIGHT, R.string.posterior_view_v2_calcaneus_base_right, PointF(11f, 18f))
        addPointDot(Dot.AMONG_THE_MALLEOLUS_LEFT, R.string.posterior_view_v2_among_the_malleolus_left, PointF(7f, 17f))
        addPointDot(Dot.CALCANEUS_BASE_LEFT, R.string.posterior_view_v2_calcaneus_base_left, PointF(7f, 18f))
    }

    /**
     * Builds two result groups: alignment checks driven by the computed Variables, and segment
     * distances driven by the Segments from onCreateSegments.
     */
    override fun onCreateResult() = createPostureResult {
        group(R.string.group_results) {
            // The spine check is anchored at T12, the vertex dot of its angle, with a tolerance of
            // 5. A single NOT_EQUALS cause covers deviation in both directions, while the three
            // cases still separate aligned, convex-right and convex-left.
            checkAngleAlignment(Variable.THORACIC_SPINE_ALIGNMENT, R.string.posterior_view_v2_thoracic_spine) {
                anchor(Dot.SPINOUS_PROCESS_T12)
                tolerance = 5f
                angle(Angle.THORACIC_SPINE)
                addCase(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.posterior_view_thoracic_spine_aligned, Skeletons.POSTERIOR_VIEW_THORACIC_SPINE_ALIGNED)
                addCase(ExpressionAssertType.BIGGER_THAN, R.string.result_scoliosis_convex_to_the_right, R.drawable.posterior_view_thoracic_spine_to_right, Skeletons.POSTERIOR_VIEW_THORACIC_SPINE_TO_RIGHT)
                addCase(ExpressionAssertType.LOWER_THAN, R.string.result_scoliosis_convex_to_the_left, R.drawable.posterior_view_thoracic_spine_to_left, Skeletons.POSTERIOR_VIEW_THORACIC_SPINE_TO_LEFT)
                addCause(ExpressionAssertType.NOT_EQUALS, R.string.posterior_view_v2_spine_cause, R.string.posterior_view_v2_spine_consequence)
            }
            // Both ankles use a tolerance of 7.4 and share the same aligned drawable and skeleton.
            // Each direction has its own cause, so inverted and everted results show different
            // cause and consequence texts.
            checkAngleAlignment(Variable.LEFT_ANKLE_ALIGNMENT, R.string.posterior_view_v2_left_ankle) {
                anchor(Dot.AMONG_THE_MALLEOLUS_LEFT)
                tolerance = 7.4f
                angle(Angle.LEFT_ANKLE)
                addCase(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.posterior_view_bilateral_ankle_aligned, Skeletons.POSTERIOR_VIEW_BILATERAL_ANKLE_ALIGNED)
                addCase(ExpressionAssertType.BIGGER_THAN, R.string.result_inverted, R.drawable.posterior_view_left_ankle_inverted, Skeletons.POSTERIOR_VIEW_LEFT_ANKLE_INVERTED)
                addCase(ExpressionAssertType.LOWER_THAN, R.string.result_everted, R.drawable.posterior_view_left_ankle_everted, Skeletons.POSTERIOR_VIEW_LEFT_ANKLE_EVERTED)
                addCause(ExpressionAssertType.BIGGER_THAN, R.string.posterior_view_v2_ankle_inverted_cause, R.string.posterior_view_v2_ankle_inverted_consequence)
                addCause(ExpressionAssertType.LOWER_THAN, R.string.posterior_view_v2_ankle_everted_cause, R.string.posterior_view_v2_ankle_everted_consequence)
            }
            // Mirrors the left-ankle check with the right-side dot, angle, drawables and
            // skeletons. It reuses the same cause and consequence strings.
            checkAngleAlignment(Variable.RIGHT_ANKLE_ALIGNMENT, R.string.posterior_view_v2_right_ankle) {
                anchor(Dot.AMONG_THE_MALLEOLUS_RIGHT)
                tolerance = 7.4f
                angle(Angle.RIGHT_ANKLE)
                addCase(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.posterior_view_bilateral_ankle_aligned, Skeletons.POSTERIOR_VIEW_BILATERAL_ANKLE_ALIGNED)
                addCase(ExpressionAssertType.BIGGER_THAN, R.string.result_inverted, R.drawable.posterior_view_right_ankle_inverted, Skeletons.POSTERIOR_VIEW_RIGHT_ANKLE_INVERTED)
                addCase(ExpressionAssertType.LOWER_THAN, R.string.result_everted, R.drawable.posterior_view_right_ankle_everted, Skeletons.POSTERIOR_VIEW_RIGHT_ANKLE_EVERTED)
                addCause(ExpressionAssertType.BIGGER_THAN, R.string.posterior_view_v2_ankle_inverted_cause, R.string.posterior_view_v2_ankle_inverted_consequence)
                addCause(ExpressionAssertType.LOWER_THAN, R.string.posterior_view_v2_ankle_everted_cause, R.string.posterior_view_v2_ankle_everted_consequence)
            }
        }
        // Each distance refers to a Segment key that onCreateSegments must define.
        group(R.string.group_segments) {
            addSegmentDistance(Segment.THORACIC, R.string.posterior_view_v2_dist_c7_t5)
            addSegmentDistance(Segment.RIGHT_KNEE_CALV, R.string.posterior_view_v2_dist_right_poplitea_maleolo)
            addSegmentDistance(Segment.LEFT_KNEE_CALV, R.string.posterior_view_v2_dist_left_poplitea_maleolo)
        }
    }

    /**
     * Each segment uses the same dot triple as the matching angle in onCreateAngles, with start,
     * middle and end in the same order as dot1, dot2 and dot3.
     */
    override fun onCreateSegments() = createSegments {
        Segment.THORACIC.addSegment(
            start = Dot.SPINOUS_PROCESS_C7,
            middle = Dot.SPINOUS_PROCESS_T12,
            end = Dot.SPINOUS_PROCESS_L5
        )
        Segment.RIGHT_KNEE_CALV.addSegment(
            start = Dot.POPLITEAL_FOSSA_RIGHT,
            middle = Dot.AMONG_THE_MALLEOLUS_RIGHT,
            end = Dot.CALCANEUS_BASE_RIGHT
        )
        Segment.LEFT_KNEE_CALV.addSegment(
            start = Dot.POPLITEAL_FOSSA_LEFT,
            middle = Dot.AMONG_THE_MALLEOLUS_LEFT,
            end = Dot.CALCANEUS_BASE_LEFT
        )
    }
}
