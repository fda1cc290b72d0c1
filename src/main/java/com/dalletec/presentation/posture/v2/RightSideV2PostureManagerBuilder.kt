/*
 * Configures the v2 right side view for posture analysis by overriding each PostureInfoBuilder
 * hook, and each hook returns a builder made through the matching DSL helper. Eight point dots are
 * tied to pose landmark indices and to 3D body part dots. Reference dots are derived from those
 * point dots, and together they define seven three-point angles. Expressions turn those angles
 * into alignment variables. The results then compare each variable against a tolerance to pick a
 * label, drawable, skeleton and cause. The hooks are linked only by the shared Dot, Angle,
 * Variable and Skeletons keys from RightSideViewV2Constants, so renaming a key means changing it
 * in every hook that uses it.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.FeatureInfo
import com.dalletec.business.posture.create3DBodyPartLinkMap
import com.dalletec.business.posture.createAngles
import com.dalletec.business.posture.createDotConnections
import com.dalletec.business.posture.createDotPoseNetPair
import com.dalletec.business.posture.createDots
import com.dalletec.business.posture.createExpressions
import com.dalletec.business.posture.createPostureResult
import com.dalletec.business.posture.createSegments
import com.dalletec.business.posture.AngleRegistry
import com.dalletec.business.posture.BodyPartsBuilder
import com.dalletec.business.posture.DotBuilder
import com.dalletec.business.posture.DotConnectionBuilder
import com.dalletec.business.posture.ExpressionBuilder
import com.dalletec.business.posture.PostureInfoBuilder
import com.dalletec.business.posture.PostureResultBuilder
import com.dalletec.business.posture.ReferenceBuilder
import com.dalletec.business.posture.SegmentRegistry
import com.dalletec.business.posture.SizeBuilder
import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.DotReference
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.ReferenceType
import com.dalletec.domain.posture.SnippetSizeType
import com.dalletec.domain.posture.constants.Feet
import com.dalletec.domain.posture.constants.v2.RightSideViewV2Constants.Angle
import com.dalletec.domain.posture.constants.v2.RightSideViewV2Constants.Dot
import com.dalletec.domain.posture.constants.v2.RightSideViewV2Constants.Segment
import com.dalletec.domain.posture.constants.v2.RightSideViewV2Constants.Skeletons
import com.dalletec.domain.posture.constants.v2.RightSideViewV2Constants.Variable
import com.dalletec.domain.posture.skeleton3d.BodyPartDot
import com.dalletec.posture.R

/**
 * Holds no fields of its own, and every override is an expression body, so each call builds and
 * returns a new builder rather than a cached one.
 */
class RightSideV2PostureManagerBuilder : PostureInfoBuilder() {

    /**
     * Both references sit on point dots that also have pose landmark pairs, RIGHT_TROCHANTER and
     * LATERAL_RIGHT_MALLEOLUS, and each adds a label resource and a ReferenceType.
     */
    override fun onCreateReferences(): ReferenceBuilder = ReferenceBuilder().apply {
        addReference(
            dot = Dot.RIGHT_TROCHANTER,
            labelResId = R.string.right_side_view_v2_vertical_align,
            referenceType = ReferenceType.VERTICALLY_30
        )
        addReference(
            dot = Dot.LATERAL_RIGHT_MALLEOLUS,
            labelResId = R.string.right_side_view_v2_vertical_body,
            referenceType = ReferenceType.VERTICALLY_15
        )
    }

    // Links each dot to the index of the matching pose detection landmark
    override fun getDotPoseNetPairList(): SizeBuilder = createDotPoseNetPair {
        // Only the eight point dots declared with addPointDot in onCreateDots appear here. The
        // reference and anchor dots are left out, because onCreateDots places them relative to
        // these dots.
        addSize(Dot.TRAGUS_OF_RIGHT_EAR, size = 8)
        addSize(Dot.C7_SPINOUS_PROCESS, size = 101)
        addSize(Dot.RIGHT_ACROMION, size = 12)
        addSize(Dot.RIGHT_TROCHANTER, size = 24)
        addSize(Dot.RIGHT_POSTERO_SUPERIOR_ILIAC_SPINE, size = 104)
        addSize(Dot.RIGHT_ANTERO_SUPERIOR_ILIAC_SPINE, size = 105)
        addSize(Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE, size = 26)
        addSize(Dot.LATERAL_RIGHT_MALLEOLUS, size = 28)
    }

    /**
     * Names only the ear tragus, and none of the other seven point dots.
     */
    override fun getDotOrder(): List<Enum<*>>
        = listOf(
            Dot.TRAGUS_OF_RIGHT_EAR,
        )

    /**
     * Because this is a getter, a new FeatureInfo is built on each access. This view is lateral and
     * requires body height and an external bitmap.
     */
    override fun getFeatureInfo(): FeatureInfo
        = FeatureInfo(
            featureId = PostureFeatureId.RIGHT_SIDE_VIEW_V2,
            showExample = true,
            hasIA = true,
            canChangeFeetAngle = true,
            disclaimerRes = R.string.posture_result_disclaimer_lateral_view
        )

    override fun onCreate3DBodyPartLinkMap(): BodyPartsBuilder = create3DBodyPartLinkMap {
        bodyScale = -90f

        // Each of the eight point dots maps to exactly one BodyPartDot. The reference dots and
        // VERTICAL_BODY_ANCHOR get no 3D link here.
        addBodyPartDot(Dot.TRAGUS_OF_RIGHT_EAR, BodyPartDot.RIGHT_HEAD_DOT)
        addBodyPartDot(Dot.C7_SPINOUS_PROCESS, BodyPartDot.J_JT_DOT)
        addBodyPartDot(Dot.RIGHT_ACROMION, BodyPartDot.RIGHT_ARM_DOT)
        addBodyPartDot(Dot.RIGHT_POSTERO_SUPERIOR_ILIAC_SPINE, BodyPartDot.J_PELVIS_RIGHT_DOT)
        addBodyPartDot(Dot.RIGHT_ANTERO_SUPERIOR_ILIAC_SPINE, BodyPartDot.J_PELVIS_ANTERIOR_RIGHT_DOT)
        addBodyPartDot(Dot.RIGHT_TROCHANTER, BodyPartDot.RIGHT_FEMUR_DOT)
        addBodyPartDot(Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE, BodyPartDot.RIGHT_TIBIA_LATERAL_DOT)
        addBodyPartDot(Dot.LATERAL_RIGHT_MALLEOLUS, BodyPartDot.RIGHT_ROTFOOT_LATERAL_DOT)
    }

    /**
     * Each addAngle takes three dots with the vertex in the middle. withComplementaryVariable
     * pairs the angle with the variable that onCreateCalculation derives from it, so all seven
     * Variable keys used here need a matching equalsTo block.
     */
    override fun onCreateAngles(): AngleRegistry = createAngles {
        // The third dot, EAR_RIGHT_REFERENCE, is placed to the RIGHT of C7 in onCreateDots. The
        // head angle is therefore measured at C7 between the ear tragus and that reference.
        withComplementaryVariable(
            addAngle(
                assignedAngleKey = Angle.HEAD,
                firstDotKey = Dot.TRAGUS_OF_RIGHT_EAR,
                centralDotKey = Dot.C7_SPINOUS_PROCESS,
                lastDotKey = Dot.EAR_RIGHT_REFERENCE
            ),
            complementaryVariableKey = Variable.HEAD_ALIGNMENT
        )
        // Here the vertex is the acromion, not the ankle. The first arm points to the reference
        // dot placed at the TOP of the acromion, and the second arm runs down to the lateral
        // malleolus.
        withComplementaryVariable(
            addAngle(
                assignedAngleKey = Angle.VERTICAL_BODY,
                firstDotKey = Dot.VERTICAL_BODY_TOP_REFERENCE,
                centralDotKey = Dot.RIGHT_ACROMION,
                lastDotKey = Dot.LATERAL_RIGHT_MALLEOLUS
            ),
            complementaryVariableKey = Variable.VERTICAL_BODY_ALIGNMENT
        )
        // Shares its first two dots with RIGHT_HIP below. The only difference is the third dot,
        // the reference placed at the BOTTOM of the trochanter instead of the malleolus, so the
        // two angles give different readings at the same vertex.
        withComplementaryVariable(
            addAngle(
                assignedAngleKey = Angle.VERTICAL_TRUNK,
                firstDotKey = Dot.RIGHT_ACROMION,
                centralDotKey = Dot.RIGHT_TROCHANTER,
                lastDotKey = Dot.VERTICAL_TRUNK_BOTTOM_REFERENCE
            ),
            complementaryVariableKey = Variable.VERTICAL_TRUNK_ALIGNMENT
        )
        withComplementaryVariable(
            addAngle(
                assignedAngleKey = Angle.RIGHT_HIP,
                firstDotKey = Dot.RIGHT_ACROMION,
                centralDotKey = Dot.RIGHT_TROCHANTER,
                lastDotKey = Dot.LATERAL_RIGHT_MALLEOLUS
            ),
            complementaryVariableKey = Variable.RIGHT_HIP_ALIGNMENT
        )
        // The vertex is the anterior iliac spine. The third dot is the reference that onCreateDots
        // anchors at the TOP of that same spine.
        withComplementaryVariable(
            addAngle(
                assignedAngleKey = Angle.PELVIS,
                firstDotKey = Dot.RIGHT_POSTERO_SUPERIOR_ILIAC_SPINE,
                centralDotKey = Dot.RIGHT_ANTERO_SUPERIOR_ILIAC_SPINE,
                lastDotKey = Dot.PELVIS_RIGHT_REFERENCE
            ),
            complementaryVariableKey = Variable.PELVIS_ALIGNMENT
        )
        withComplementaryVariable(
            addAngle(
                assignedAngleKey = Angle.RIGHT_KNEE,
                firstDotKey = Dot.RIGHT_TROCHANTER,
                centralDotKey = Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE,
                lastDotKey = Dot.LATERAL_RIGHT_MALLEOLUS
            ),
            complementaryVariableKey = Variable.RIGHT_KNEE_ALIGNMENT
        )
        // The ankle angle is closed by RIGHT_ANKLE_RIGHT_REFERENCE, which onCreateDots anchors to
        // the RIGHT of the malleolus.
        withComplementaryVariable(
            addAngle(
                assignedAngleKey = Angle.RIGHT_ANKLE,
                firstDotKey = Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE,
                centralDotKey = Dot.LATERAL_RIGHT_MALLEOLUS,
                lastDotKey = Dot.RIGHT_ANKLE_RIGHT_REFERENCE
            ),
            complementaryVariableKey = Variable.RIGHT_ANKLE_ALIGNMENT
        )
    }

    /**
     * Each equalsTo stores the value of its lambda under a Variable key, reading an angle with the
     * side chosen by AnglePosition. Only HEAD_ALIGNMENT and PELVIS_ALIGNMENT pass a second float
     * argument.
     */
    override fun onCreateCalculation(): ExpressionBuilder = createExpressions {
        equalsTo(Variable.HEAD_ALIGNMENT, -52.4f) {
            getAngle(Angle.HEAD, AnglePosition.RIGHT)
        }
        // Subtracting 180 maps a straight line to 0. For example, a reading of 183 gives 3 and a
        // reading of 177 gives -3.
        equalsTo(Variable.VERTICAL_BODY_ALIGNMENT) {
            getAngle(Angle.VERTICAL_BODY, AnglePosition.RIGHT) - 180f
        }
        // Reads the LEFT side of the trunk angle while vertical body reads the RIGHT side, so a
        // maintainer changing one of them cannot assume the other behaves the same way.
        equalsTo(Variable.VERTICAL_TRUNK_ALIGNMENT) {
            getAngle(Angle.VERTICAL_TRUNK, AnglePosition.LEFT) - 180f
        }
        equalsTo(Variable.RIGHT_HIP_ALIGNMENT) {
            getAngle(Angle.RIGHT_HIP, AnglePosition.LEFT) - 180f
        }
        // Subtracts 90 rather than 180, so a reading of 95 gives 5 and a reading of 85 gives -5.
        equalsTo(Variable.PELVIS_ALIGNMENT, 14.3f) {
            getAngle(Angle.PELVIS, AnglePosition.RIGHT) - 90f
        }
        // For example, a knee reading of 175 gives -5, and that value is then checked by the
        // RIGHT_KNEE_ALIGNMENT block in onCreateResult.
        equalsTo(Variable.RIGHT_KNEE_ALIGNMENT) {
            getAngle(Angle.RIGHT_KNEE, AnglePosition.LEFT) - 180f
        }
        // Offset by 90 like the pelvis, because the reference dot closing this angle is placed
        // beside the malleolus rather than below it.
        equalsTo(Variable.RIGHT_ANKLE_ALIGNMENT) {
            getAngle(Angle.RIGHT_ANKLE, AnglePosition.RIGHT) - 90f
        }
    }

    /**
     * The iliac spine pair is joined only to each other, so it forms a line separate from the ear,
     * spine, trochanter, knee and ankle chain. The acromion is joined only to C7.
     */
    override fun onCreateDotConnections(): DotConnectionBuilder = createDotConnections {
        addConnection(Dot.TRAGUS_OF_RIGHT_EAR, Dot.C7_SPINOUS_PROCESS)
        addConnection(Dot.C7_SPINOUS_PROCESS, Dot.RIGHT_ACROMION)
        addConnection(Dot.C7_SPINOUS_PROCESS, Dot.RIGHT_TROCHANTER)
        addConnection(Dot.RIGHT_POSTERO_SUPERIOR_ILIAC_SPINE, Dot.RIGHT_ANTERO_SUPERIOR_ILIAC_SPINE)
        addConnection(Dot.RIGHT_TROCHANTER, Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE)
        addConnection(Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE, Dot.LATERAL_RIGHT_MALLEOLUS)
    }

    /**
     * Point dots come first, then reference dots, then the anchor dot. The reference and anchor
     * dots each name a point dot that is declared earlier in this block.
     */
    override fun onCreateDots(): DotBuilder = createDots {
        // Each point dot gets a label resource and a posture built from two integer scores. This
        // first call passes them by position, while the calls below name them.
        addPointDot(
            Dot.TRAGUS_OF_RIGHT_EAR,
            R.string.right_side_view_v2_tragus_of_the_right_ear,
            createPosture(10, 1)
        )
        addPointDot(
            Dot.C7_SPINOUS_PROCESS,
            R.string.right_side_view_v2_spinous_process_c7,
            createPosture(anteroPosteriorScore = 8, lateralScore = 3)
        )
        addPointDot(
            Dot.RIGHT_ACROMION,
            R.string.right_side_view_v2_acromion,
            createPosture(anteroPosteriorScore = 10, lateralScore = 3)
        )
        addPointDot(
            Dot.RIGHT_POSTERO_SUPERIOR_ILIAC_SPINE,
            R.string.right_side_view_v2_right_postero_superior_iliac_spine,
            createPosture(anteroPosteriorScore = 8, lateralScore = 8)
        )
        addPointDot(
            Dot.RIGHT_ANTERO_SUPERIOR_ILIAC_SPINE,
            R.string.right_side_view_v2_right_antero_superior_iliac_spine,
            createPosture(anteroPosteriorScore = 10, lateralScore = 9)
        )
        addPointDot(
            Dot.RIGHT_TROCHANTER,
            R.string.right_side_view_v2_trochanter,
            createPosture(anteroPosteriorScore = 9, lateralScore = 11)
        )
        addPointDot(
            Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE,
            R.string.right_side_view_v2_lateral_epicondyle_of_the_right_knee,
            createPosture(anteroPosteriorScore = 9, lateralScore = 14)
        )
        addPointDot(
            Dot.LATERAL_RIGHT_MALLEOLUS,
            R.string.right_side_view_v2_right_lateral_malleolus,
            createPosture(anteroPosteriorScore = 9, lateralScore = 17)
        )

        // Each reference dot is placed on the side of firstDotKey given by anchor. Each of the
        // five closes exactly one angle in onCreateAngles: HEAD, VERTICAL_BODY, VERTICAL_TRUNK,
        // PELVIS and RIGHT_ANKLE.
        addReferenceDot(
            referenceDotKey = Dot.EAR_RIGHT_REFERENCE,
            firstDotKey = Dot.C7_SPINOUS_PROCESS,
            anchor = DotReference.RIGHT,
            showImage = true
        )
        addReferenceDot(
            referenceDotKey = Dot.VERTICAL_BODY_TOP_REFERENCE,
            firstDotKey = Dot.RIGHT_ACROMION,
            anchor = DotReference.TOP,
            showImage = true
        )
        addReferenceDot(
            referenceDotKey = Dot.VERTICAL_TRUNK_BOTTOM_REFERENCE,
            firstDotKey = Dot.RIGHT_TROCHANTER,
            anchor = DotReference.BOTTOM,
            showImage = true
        )
        addReferenceDot(
            referenceDotKey = Dot.PELVIS_RIGHT_REFERENCE,
            firstDotKey = Dot.RIGHT_ANTERO_SUPERIOR_ILIAC_SPINE,
            anchor = DotReference.TOP,
            showImage = true
        )
        addReferenceDot(
            referenceDotKey = Dot.RIGHT_ANKLE_RIGHT_REFERENCE,
            firstDotKey = Dot.LATERAL_RIGHT_MALLEOLUS,
            anchor = DotReference.RIGHT,
            showImage = true
        )

        // Has the malleolus as its parent and is used only by setSnippetSize in the vertical body
        // check of onCreateResult.
        addAnchorDot(
            dot = Dot.VERTICAL_BODY_ANCHOR,
            parent = Dot.LATERAL_RIGHT_MALLEOLUS,
        )
    }

    /**
     * Builds two groups, both registered against this builder. Every checkAngleAlignment maps the
     * EQUALS, BIGGER_THAN and LOWER_THAN outcomes of its variable to a label, drawable and
     * skeleton. Causes are given only for the two non-EQUALS outcomes.
     */
    override fun onCreateResult(): PostureResultBuilder = createPostureResult {
        group(
            featureInfoRegistry = this@RightSideV2PostureManagerBuilder,
            labelResId = R.string.group_results
        ) {
            // The anchor is C7, which is the vertex of Angle.HEAD, so setAngle and setAnchor point
            // at the same spot.
            checkAngleAlignment(Variable.HEAD_ALIGNMENT, R.string.body_head) {
                setAnchor(Dot.C7_SPINOUS_PROCESS)
                tolerance = 5.4f
                setAngle(Angle.HEAD)
                addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.right_side_head_aligned, Skeletons.RIGHT_SIDE_HEAD_ALIGNED)
                addResult(ExpressionAssertType.BIGGER_THAN, R.string.result_retraction, R.drawable.right_side_head_retraction, Skeletons.RIGHT_SIDE_HEAD_RETRACTION)
                addResult(ExpressionAssertType.LOWER_THAN, R.string.result_protrusion, R.drawable.right_side_head_protrusion, Skeletons.RIGHT_SIDE_HEAD_PROTRUSION)
                addCause(ExpressionAssertType.BIGGER_THAN, R.string.right_side_view_v2_head_retraction_cause, R.string.right_side_view_v2_head_retraction_consequence)
                addCause(ExpressionAssertType.LOWER_THAN, R.string.right_side_view_v2_head_protusion_cause, R.string.right_side_view_v2_head_protusion_consequence)
            }
            // Unlike the head, knee and ankle checks, the anchor here is the posterior spine,
            // which is the first dot of Angle.PELVIS and not its vertex.
            checkAngleAlignment(Variable.PELVIS_ALIGNMENT, R.string.body_pelvis) {
                setAnchor(Dot.RIGHT_POSTERO_SUPERIOR_ILIAC_SPINE)
                tolerance = 4.9f
                setAngle(Angle.PELVIS)
                addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.right_side_pelvis_aligned, Skeletons.RIGHT_SIDE_PELVIS_ALIGNED)
                addResult(ExpressionAssertType.BIGGER_THAN, R.string.result_retroversion, R.drawable.right_side_pelvis_retroversion, Skeletons.RIGHT_SIDE_PELVIS_RETROVERSION)
                addResult(ExpressionAssertType.LOWER_THAN, R.string.result_anteversion, R.drawable.right_side_pelvis_anteversion, Skeletons.RIGHT_SIDE_PELVIS_ANTEVERSION)
                addCause(ExpressionAssertType.BIGGER_THAN, R.string.right_side_view_v2_pelvis_retroversion_cause, R.string.right_side_view_v2_pelvis_retroversion_consequence)
                addCause(ExpressionAssertType.LOWER_THAN, R.string.right_side_view_v2_pelvis_anteversion_cause, R.string.right_side_view_v2_pelvis_anteversion_consequence)
            }
            // Both the anchor and the angle vertex are the knee epicondyle. The tolerance is 5.1,
            // the same as for the ankle.
            checkAngleAlignment(Variable.RIGHT_KNEE_ALIGNMENT, R.string.body_right_knee) {
                setAnchor(Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE)
                tolerance = 5.1f
                setAngle(Angle.RIGHT_KNEE)
                addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.right_side_knee_aligned, Skeletons.RIGHT_SIDE_KNEE_ALIGNED)
                addResult(ExpressionAssertType.BIGGER_THAN, R.string.result_hyper_extended, R.drawable.right_side_knee_extended, Skeletons.RIGHT_SIDE_KNEE_EXTENDED)
                addResult(ExpressionAssertType.LOWER_THAN, R.string.result_flexed, R.drawable.right_side_knee_flexed, Skeletons.RIGHT_SIDE_KNEE_FLEXED)
                addCause(ExpressionAssertType.BIGGER_THAN, R.string.right_side_view_v2_knee_hyperextended_cause, R.string.right_side_view_v2_knee_hyperextended_consequence)
                addCause(ExpressionAssertType.LOWER_THAN, R.string.right_side_view_v2_knee_flexed_cause, R.string.right_side_view_v2_knee_flexed_consequence)
            }

            // This check is anchored on the malleolus, the vertex of Angle.RIGHT_ANKLE.
            checkAngleAlignment(Variable.RIGHT_ANKLE_ALIGNMENT, R.string.body_right_ankle) {
                setAnchor(Dot.LATERAL_RIGHT_MALLEOLUS)
                tolerance = 5.1f
                setAngle(Angle.RIGHT_ANKLE)
                addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.right_side_ankle_aligned, Skeletons.RIGHT_SIDE_ANKLE_ALIGNED)
                addResult(ExpressionAssertType.BIGGER_THAN, R.string.result_plantar_flexion, R.drawable.right_side_ankle_plantar_flexion, Skeletons.RIGHT_SIDE_ANKLE_PLANTAR_FLEXION)
                addResult(ExpressionAssertType.LOWER_THAN, R.string.result_dorsiflexion, R.drawable.right_side_ankle_dorsiflexion, Skeletons.RIGHT_SIDE_ANKLE_DORSIFLEXION)
                addCause(ExpressionAssertType.BIGGER_THAN, R.string.right_side_view_v2_ankle_plantar_flexion_cause, R.string.right_side_view_v2_ankle_plantar_flexion_consequence)
                // This is the only addCause in the file whose consequence argument is null.
                addCause(ExpressionAssertType.LOWER_THAN, R.string.right_side_view_v2_ankle_dorsiflexion_cause, null)
            }

            // Uses no setAngle or setAnchor. It sets a BIG snippet on VERTICAL_BODY_ANCHOR
            // instead, and its tolerance of 1.2 is the tightest in this group.
            checkAngleAlignment(Variable.VERTICAL_BODY_ALIGNMENT, R.string.body_vertical_alignment) {
                setSnippetSize(Dot.VERTICAL_BODY_ANCHOR, SnippetSizeType.BIG)
                tolerance = 1.2f
                addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.right_side_vertical_trunk_aligned, Skeletons.RIGHT_SIDE_VERTICAL_TRUNK_ALIGNED)
                addResult(ExpressionAssertType.BIGGER_THAN, R.string.result_forward_tilt, R.drawable.right_side_vertical_body_forward_tilt, Skeletons.RIGHT_SIDE_VERTICAL_BODY_FORWARD_TILT)
                addResult(ExpressionAssertType.LOWER_THAN, R.string.result_posterior_tilt, R.drawable.right_side_vertical_body_posterior_tilt, Skeletons.RIGHT_SIDE_VERTICAL_BODY_POSTERIOR_TILT)
                addCause(ExpressionAssertType.BIGGER_THAN, R.string.right_side_view_v2_vertical_body_alignment_foward_tilt_cause, R.string.right_side_view_v2_vertical_body_alignment_foward_tilt_consequence)
                addCause(ExpressionAssertType.LOWER_THAN, R.string.right_side_view_v2_vertical_body_alignment_posterior_tilt_cause, R.string.right_side_view_v2_vertical_body_alignment_posterior_tilt_consequence)
            }
            // Like the vertical body check, this one uses a BIG snippet instead of an anchor,
            // centred on the trochanter, which is the vertex of Angle.VERTICAL_TRUNK.
            checkAngleAlignment(Variable.VERTICAL_TRUNK_ALIGNMENT, R.string.body_vertical_trunck_alignment) {
                setSnippetSize(Dot.RIGHT_TROCHANTER, SnippetSizeType.BIG)
                tolerance = 3.2f
                addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.right_side_vertical_trunk_aligned, Skeletons.RIGHT_SIDE_VERTICAL_TRUNK_ALIGNED)
                addResult(ExpressionAssertType.BIGGER_THAN, R.string.result_forward_tilt, R.drawable.right_side_vertical_trunk_forward_tilt, Skeletons.RIGHT_SIDE_VERTICAL_TRUNK_FORWARD_TILT)
                addResult(ExpressionAssertType.LOWER_THAN, R.string.result_posterior_tilt, R.drawable.right_side_vertical_trunk_posterior_tilt, Skeletons.RIGHT_SIDE_VERTICAL_TRUNK_POSTERIOR_TILT)
                addCause(ExpressionAssertType.BIGGER_THAN, R.string.right_side_view_v2_vertical_trunk_alignment_foward_tilt_cause, R.string.right_side_view_v2_vertical_trunk_alignment_foward_tilt_consequence)
                addCause(ExpressionAssertType.LOWER_THAN, R.string.right_side_view_v2_vertical_trunk_alignment_posterior_tilt_cause, R.string.right_side_view_v2_vertical_trunk_alignment_posterior_tilt_consequence)
            }
        }
        // Lists both feet, left and then right, each with its own label. This group has no
        // variable, tolerance or result mapping.
        group(
            featureInfoRegistry = this@RightSideV2PostureManagerBuilder,
            labelResId = R.string.group_feet
        ) {
            addFoot(Feet.LEFT_FOOT, R.string.label_left_foot)
            addFoot(Feet.RIGHT_FOOT, R.string.label_right_foot)
        }
    }

    /**
     * The two segments meet at the trochanter. Together they cover the same three dots that form
     * Angle.RIGHT_HIP: acromion, trochanter and malleolus.
     */
    override fun onCreateSegments(): SegmentRegistry = createSegments {
        addSegment(Segment.TRUNK, Dot.RIGHT_ACROMION, Dot.RIGHT_TROCHANTER)
        addSegment(Segment.MMII, Dot.RIGHT_TROCHANTER, Dot.LATERAL_RIGHT_MALLEOLUS)
    }
}
