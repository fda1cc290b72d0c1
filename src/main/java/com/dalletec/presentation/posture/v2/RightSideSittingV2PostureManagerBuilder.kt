/*
 * Defines the right-side sitting posture check by filling in the builder hooks of
 * PostureManagerBuilderBase with DSL blocks. registerDots declares nine body dots plus three
 * reference dots anchored to existing ones. registerConnections and registerSegments link those
 * dots, and bodyPartRegistry maps the same nine dots onto 3D skeleton dots. registerAngles builds
 * eight angles from dot triples and pairs each with a variable. registerExpressions turns each
 * angle reading into that variable's value, and registerResults maps the variable's comparison
 * outcome to labels, drawables, skeleton images and causes. The Dot, Angle and Variable constants
 * are the shared keys, so a renamed or dropped dot must change in every hook that names it.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.FeatureInfo

import com.dalletec.business.posture.create3DBodyPartLinkMap
import com.dalletec.business.posture.createAngles
import com.dalletec.business.posture.createDotConnections
import com.dalletec.business.posture.createDots
import com.dalletec.business.posture.createExpressions
import com.dalletec.business.posture.createPostureResult
import com.dalletec.business.posture.createSegments
import com.dalletec.business.posture.AngleRegistry
import com.dalletec.business.posture.BodyPartsBuilder
import com.dalletec.business.posture.DotBuilder
import com.dalletec.business.posture.DotConnectionBuilder
import com.dalletec.business.posture.ExpressionBuilder
import com.dalletec.presentation.posture.v2.PostureManagerBuilderBase
import com.dalletec.business.posture.PostureResultBuilder
import com.dalletec.business.posture.SegmentRegistry
import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.DotReference
import com.dalletec.domain.posture.ExpressionAssertType.BIGGER_THAN
import com.dalletec.domain.posture.ExpressionAssertType.EQUALS
import com.dalletec.domain.posture.ExpressionAssertType.LOWER_THAN
import com.dalletec.domain.posture.ExpressionAssertType.NOT_EQUALS
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.SnippetSizeType
import com.dalletec.domain.posture.constants.v2.RightSideSittingViewV2Constants.Angle
import com.dalletec.domain.posture.constants.v2.RightSideSittingViewV2Constants.Dot
import com.dalletec.domain.posture.constants.v2.RightSideSittingViewV2Constants.Segment
import com.dalletec.domain.posture.constants.v2.RightSideSittingViewV2Constants.Skeletons
import com.dalletec.domain.posture.constants.v2.RightSideSittingViewV2Constants.Variable
import com.dalletec.domain.posture.skeleton3d.BodyPartDot
import com.dalletec.posture.R

/**
 * Keeps no fields of its own, so every override runs its builder block again each time it is
 * called.
 */
class RightSideSittingV2PostureManagerBuilder : PostureManagerBuilderBase() {
    /**
     * Lists a single dot, the ear tragus, out of the nine that registerDots declares.
     */
    override fun getDotOrder(): List<Enum<*>>
        = listOf(Dot.TRAGUS_OF_RIGHT_EAR)

    /**
     * As a property getter, this runs create3DBodyPartLinkMap again on every read. It maps exactly
     * the nine dots declared in registerDots, one skeleton dot each. The three reference dots get
     * no body part here.
     */
    override val bodyPartRegistry: BodyPartsBuilder
        get() = create3DBodyPartLinkMap {
            scale = -90f
            isMirrored = true
            add(Dot.TRAGUS_OF_RIGHT_EAR, BodyPartDot.RIGHT_HEAD_DOT)
            add(Dot.C7_SPINOUS_PROCESS, BodyPartDot.J_JT_DOT)
            add(Dot.RIGHT_ACROMION, BodyPartDot.RIGHT_ARM_DOT)
            add(Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS, BodyPartDot.RIGHT_FOREARM_DOT)
            add(Dot.PROCESS_ULNAR_STYLOID, BodyPartDot.RIGHT_HAND_DOT)
            add(Dot.RIGHT_FIST, BodyPartDot.RIGHT_LITTLE_DOT)
            add(Dot.RIGHT_TROCHANTER, BodyPartDot.RIGHT_FEMUR_DOT)
            add(Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE, BodyPartDot.RIGHT_TIBIA_LATERAL_DOT)
            add(Dot.LATERAL_RIGHT_MALLEOLUS, BodyPartDot.RIGHT_ROTFOOT_LATERAL_DOT)
        }

    /**
     * This is also a getter, so each read creates a new FeatureInfo holding this posture's id and flags.
     */
    override fun getFeatureInfo(): FeatureInfo = FeatureInfo(
        PostureFeatureId.RIGHT_SIDE_SITTING_VIEW_V2,
        showExample = true,
        hasIA = true,
    )

    /**
     * Each angle takes three dots in order and is paired with the variable of the same body part.
     * registerExpressions then reads the angle back by the same Angle key. HEAD, VERTICAL_TRUNK
     * and RIGHT_ANKLE end on a reference dot, which exists only because registerDots adds it with
     * addReference.
     */
    override fun registerAngles(): AngleRegistry = createAngles {
        // The third dot is EAR_RIGHT_REFERENCE, which registerDots anchors to C7_SPINOUS_PROCESS,
        // the middle dot here, rather than to the ear.
        Angle.HEAD(Dot.TRAGUS_OF_RIGHT_EAR, Dot.C7_SPINOUS_PROCESS, Dot.EAR_RIGHT_REFERENCE) withComplementaryVariable Variable.HEAD_ALIGNMENT
        // The ear and the trochanter sit on either side of the acromion. SHOULDERS_ALIGNMENT gets
        // an expression but no result block in registerResults.
        Angle.SHOULDERS(Dot.RIGHT_ACROMION, Dot.TRAGUS_OF_RIGHT_EAR, Dot.RIGHT_TROCHANTER) withComplementaryVariable Variable.SHOULDERS_ALIGNMENT
        Angle.ELBOW(Dot.RIGHT_ACROMION, Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS, Dot.PROCESS_ULNAR_STYLOID) withComplementaryVariable Variable.ELBOW_ALIGNMENT
        Angle.RIGHT_FIST(Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS, Dot.PROCESS_ULNAR_STYLOID, Dot.RIGHT_FIST) withComplementaryVariable Variable.RIGHT_FIST_ALIGNMENT
        Angle.VERTICAL_TRUNK(Dot.RIGHT_ACROMION, Dot.RIGHT_TROCHANTER, Dot.VERTICAL_TRUNK_BOTTOM_REFERENCE) withComplementaryVariable Variable.VERTICAL_TRUNK_ALIGNMENT
        // Runs from the acromion through the trochanter to the malleolus, skipping the knee. Like
        // SHOULDERS, it has an expression but no results.
        Angle.RIGHT_HIP(Dot.RIGHT_ACROMION, Dot.RIGHT_TROCHANTER, Dot.LATERAL_RIGHT_MALLEOLUS) withComplementaryVariable Variable.RIGHT_HIP_ALIGNMENT
        Angle.RIGHT_KNEE(Dot.RIGHT_TROCHANTER, Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE, Dot.LATERAL_RIGHT_MALLEOLUS) withComplementaryVariable Variable.RIGHT_KNEE_ALIGNMENT
        // Ends on ANKLE_RIGHT_REFERENCE, which is anchored to the malleolus. RIGHT_ANKLE_ALIGNMENT
        // also has no result block.
        Angle.RIGHT_ANKLE(Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE, Dot.LATERAL_RIGHT_MALLEOLUS, Dot.ANKLE_RIGHT_REFERENCE) withComplementaryVariable Variable.RIGHT_ANKLE_ALIGNMENT
    }

    /**
     * Only five variables get results here: head, elbow, fist, right knee and vertical trunk. Each
     * block names the dot or snippet to show, a tolerance, the angle it reads (except the trunk),
     * and one result per comparison type. Causes are keyed by comparison type too.
     */
    override fun registerResults(): PostureResultBuilder = createPostureResult {
        group(R.string.group_results) {
            // Head
            Variable.HEAD_ALIGNMENT(R.string.body_head) {
                withDot(Dot.TRAGUS_OF_RIGHT_EAR)
                // Set per variable: 5.4 here, against 5.0 for elbow and fist, 5.1 for the knee and
                // 3.2 for the trunk.
                tolerance = 5.4f
                withAngle(Angle.HEAD)

                addResult(
                    expressionAssertType = EQUALS,
                    nameResourceId = R.string.result_aligned,
                    descriptionResourceId = R.drawable.right_side_sitting_head_aligned,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_HEAD_ALIGNED,
                )
                // For the head, the BIGGER_THAN side is labelled retraction and the LOWER_THAN
                // side protrusion.
                addResult(
                    expressionAssertType = BIGGER_THAN,
                    nameResourceId = R.string.result_retraction,
                    descriptionResourceId = R.drawable.right_side_sitting_head_retraction,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_HEAD_RETRACTION,
                )
                addResult(
                    expressionAssertType = LOWER_THAN,
                    nameResourceId = R.string.result_protrusion,
                    descriptionResourceId = R.drawable.right_side_sitting_head_protusion,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_HEAD_PROTRUSION,
                )

                // A single cause covers both head deviations, whereas elbow, fist and trunk
                // register a separate cause for each direction.
                addCause(
                    expressionAssertType = NOT_EQUALS, // bigger than or lower than
                    causeResourceId = R.string.right_side_sitting_view_v2_head_cause,
                    consequenceResourceId = R.string.right_side_sitting_view_v2_head_consequence,
                )
            }

            // Elbow
            Variable.ELBOW_ALIGNMENT(R.string.body_elbow) {
                withDot(Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS)
                tolerance = 5.0f
                withAngle(Angle.ELBOW)

                addResult(
                    expressionAssertType = EQUALS,
                    nameResourceId = R.string.result_aligned,
                    descriptionResourceId = R.drawable.right_side_sitting_elbow_aligned,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_ELBOW_ALIGNED
                )
                // Here BIGGER_THAN is extension and LOWER_THAN is flexion. The fist block below
                // gives the same two types the opposite labels, so each block's meaning has to be
                // checked on its own.
                addResult(
                    expressionAssertType = BIGGER_THAN,
                    nameResourceId = R.string.result_extension,
                    descriptionResourceId = R.drawable.right_side_sitting_elbow_extension,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_ELBOW_EXTENSION
                )
                addResult(
                    expressionAssertType = LOWER_THAN,
                    nameResourceId = R.string.result_flexion,
                    descriptionResourceId = R.drawable.right_side_sitting_elbow_flexion,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_ELBOW_FLEXION
                )

                // Each direction has its own cause pair, and no cause is registered for EQUALS, so
                // an aligned elbow lists no cause.
                addCause(
                    expressionAssertType = BIGGER_THAN,
                    causeResourceId = R.string.right_side_sitting_view_v2_elbow_extension_cause,
                    consequenceResourceId = R.string.right_side_sitting_view_v2_elbow_extension_consequence,
                )
                addCause(
                    expressionAssertType = LOWER_THAN,
                    causeResourceId = R.string.right_side_sitting_view_v2_elbow_flexion_cause,
                    consequenceResourceId = R.string.right_side_sitting_view_v2_elbow_flexion_consequence,
                )
            }

            // Fist
            Variable.RIGHT_FIST_ALIGNMENT(R.string.body_fist) {
                withDot(Dot.RIGHT_FIST)
                tolerance = 5.0f
                withAngle(Angle.RIGHT_FIST)

                addResult(
                    expressionAssertType = EQUALS,
                    nameResourceId = R.string.result_aligned,
                    descriptionResourceId = R.drawable.right_side_sitting_fist_aligned,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_FIST_ALIGNED
                )
                // BIGGER_THAN is flexion here, the reverse of the elbow block. The fist value is
                // its angle minus 180, so a reading of 180 gives 0 and 170 gives -10.
                addResult(
                    expressionAssertType = BIGGER_THAN,
                    nameResourceId = R.string.result_flexion,
                    descriptionResourceId = R.drawable.right_side_sitting_fist_flexion,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_FIST_FLEXION
                )
                addResult(
                    expressionAssertType = LOWER_THAN,
                    nameResourceId = R.string.result_extension,
                    descriptionResourceId = R.drawable.right_side_sitting_fist_extension,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_FIST_EXTENSION
                )

                addCause(
                    expressionAssertType = BIGGER_THAN,
                    causeResourceId = R.string.right_side_sitting_view_v2_fist_flexion_cause,
                    consequenceResourceId = R.string.right_side_sitting_view_v2_fist_flexion_consequence,
                )
                addCause(
                    expressionAssertType = LOWER_THAN,
                    causeResourceId = R.string.right_side_sitting_view_v2_fist_extension_cause,
                    consequenceResourceId = R.string.right_side_sitting_view_v2_fist_extension_consequence,
                )
            }

            // Right Knee
            Variable.RIGHT_KNEE_ALIGNMENT(R.string.body_right_knee) {
                // The knee block registers results but no addCause, so none of its three outcomes
                // lists a cause.
                withDot(Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE)
                tolerance = 5.1f
                // RIGHT_KNEE is the one angle that registerExpressions reads with
                // AnglePosition.LEFT.
                withAngle(Angle.RIGHT_KNEE)
                addResult(
                    expressionAssertType = EQUALS,
                    nameResourceId = R.string.result_aligned,
                    descriptionResourceId = R.drawable.right_side_sitting_knee_aligned,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_KNEE_ALIGNED
                )
                addResult(
                    expressionAssertType = BIGGER_THAN,
                    nameResourceId = R.string.result_extended,
                    descriptionResourceId = R.drawable.right_side_sitting_knee_extended,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_KNEE_EXTENDED
                )
                addResult(
                    expressionAssertType = LOWER_THAN,
                    nameResourceId = R.string.result_flexed,
                    descriptionResourceId = R.drawable.right_side_sitting_knee_flexed,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_KNEE_FLEXED
                )
            }

            // VerticalTrunk Alignment
            Variable.VERTICAL_TRUNK_ALIGNMENT(R.string.body_vertical_trunck_alignment) {
                // The trunk block shows a BIG snippet at the trochanter instead of a dot, and it
                // calls no withAngle, unlike the other four blocks.
                withSnippet(Dot.RIGHT_TROCHANTER, SnippetSizeType.BIG)
                // The smallest tolerance in this builder, below the 5.0 to 5.4 used by the other
                // blocks.
                tolerance = 3.2f
                addResult(
                    expressionAssertType = EQUALS,
                    nameResourceId = R.string.result_aligned,
                    descriptionResourceId = R.drawable.right_side_sitting_vertical_trunck_aligned,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_VERTICAL_TRUNK_ALIGNED
                )
                // Posterior tilt is on the bigger side and forward tilt on the lower side; the two
                // causes below follow the same directions.
                addResult(
                    expressionAssertType = BIGGER_THAN,
                    nameResourceId = R.string.result_posterior_tilt,
                    descriptionResourceId = R.drawable.right_side_sitting_vertical_trunck_posterior_tilt,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_VERTICAL_TRUNK_POSTERIOR_TILT
                )
                addResult(
                    expressionAssertType = LOWER_THAN,
                    nameResourceId = R.string.result_forward_tilt,
                    descriptionResourceId = R.drawable.right_side_sitting_vertical_trunck_forward_titl,
                    imageResourceId = Skeletons.RIGHT_SIDE_SITTING_VERTICAL_TRUNK_FORWARD_TILT
                )

                addCause(
                    expressionAssertType = BIGGER_THAN,
                    causeResourceId = R.string.right_side_sitting_view_v2_trunk_vertical_alignment_tilt_posterior_cause,
                    consequenceResourceId = R.string.right_side_sitting_view_v2_trunk_vertical_alignment_tilt_posterior_consequence,
                )
                addCause(
                    expressionAssertType = LOWER_THAN,
                    causeResourceId = R.string.right_side_sitting_view_v2_trunk_vertical_alignment_tilt_previous_cause,
                    consequenceResourceId = R.string.right_side_sitting_view_v2_trunk_vertical_alignment_tilt_previous_consequence,
                )
            }

        }
    }

    /**
     * Each block gives a variable its value from one angle read at an AnglePosition, mostly minus
     * a fixed offset: 90 for elbow, knee and ankle, and 180 for fist, trunk and hip. For example,
     * an elbow angle of 95 gives 95 - 90 = 5, and a trunk angle of 176 gives 176 - 180 = -4.
     */
    override fun registerExpressions(): ExpressionBuilder = createExpressions {
        // Only HEAD_ALIGNMENT passes a number (-52.4f) to the variable, and its block subtracts
        // nothing. SHOULDERS_ALIGNMENT passes no number and also subtracts nothing.
        Variable.HEAD_ALIGNMENT(-52.4f) { Angle.HEAD(AnglePosition.RIGHT) }
        Variable.SHOULDERS_ALIGNMENT { Angle.SHOULDERS(AnglePosition.RIGHT) }
        Variable.ELBOW_ALIGNMENT { Angle.ELBOW(AnglePosition.RIGHT) - 90f }
        Variable.RIGHT_FIST_ALIGNMENT { Angle.RIGHT_FIST(AnglePosition.RIGHT) - 180f }
        Variable.VERTICAL_TRUNK_ALIGNMENT { Angle.VERTICAL_TRUNK(AnglePosition.RIGHT) - 180f }
        Variable.RIGHT_HIP_ALIGNMENT { Angle.RIGHT_HIP(AnglePosition.RIGHT) - 180f }
        // The only expression reading its angle at AnglePosition.LEFT; a knee reading of 90 gives
        // 0.
        Variable.RIGHT_KNEE_ALIGNMENT { Angle.RIGHT_KNEE(AnglePosition.LEFT) - 90f }
        Variable.RIGHT_ANKLE_ALIGNMENT { Angle.RIGHT_ANKLE(AnglePosition.RIGHT) - 90f }
    }

    /**
     * The links form a chain from the ear to C7, which then branches to the arm (acromion, humerus
     * epicondyle, ulnar styloid, fist) and to the leg (trochanter, knee, malleolus). The three
     * reference dots are not connected.
     */
    override fun registerConnections(): DotConnectionBuilder = createDotConnections {
        Dot.TRAGUS_OF_RIGHT_EAR.connectedTo(Dot.C7_SPINOUS_PROCESS)
        Dot.C7_SPINOUS_PROCESS.connectedTo(Dot.RIGHT_ACROMION)
        Dot.RIGHT_ACROMION.connectedTo(Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS)
        Dot.C7_SPINOUS_PROCESS.connectedTo(Dot.RIGHT_TROCHANTER)
        Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS.connectedTo(Dot.PROCESS_ULNAR_STYLOID)
        // One of only two infix directlyConnectedTo links. Both are the last link of a limb chain:
        // styloid to fist here, and knee to malleolus below.
        Dot.PROCESS_ULNAR_STYLOID directlyConnectedTo Dot.RIGHT_FIST
        Dot.RIGHT_TROCHANTER.connectedTo(Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE)
        Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE directlyConnectedTo Dot.LATERAL_RIGHT_MALLEOLUS
    }

    /**
     * Each dot gets a label string resource and two integers. These nine dots are the same nine
     * mapped in bodyPartRegistry. Every dot named in getDotOrder, registerAngles and
     * registerConnections is one of them or one of the reference dots below.
     */
    override fun registerDots(): DotBuilder = createDots {
        Dot.TRAGUS_OF_RIGHT_EAR(R.string.right_side_sitting_view_v2_tragus_of_the_right_ear, 9, 4)
        Dot.C7_SPINOUS_PROCESS(R.string.right_side_sitting_view_v2_spinous_process_c7, 8, 6)
        Dot.RIGHT_ACROMION(R.string.right_side_sitting_view_v2_acromion, 9, 6)
        Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS(R.string.right_side_sitting_view_v2_lateral_epicondyle_of_the_humerus, 9, 8)
        Dot.PROCESS_ULNAR_STYLOID(R.string.right_side_sitting_view_v2_process_ulnar_styloid, 13, 8)
        Dot.RIGHT_FIST(R.string.right_side_sitting_view_v2_fist, 14, 8)
        Dot.RIGHT_TROCHANTER(R.string.right_side_sitting_view_v2_trochanter, 9, 11)
        Dot.LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE(R.string.right_side_sitting_view_v2_lateral_epicondyle_of_the_right_knee, 13, 11)
        Dot.LATERAL_RIGHT_MALLEOLUS(R.string.right_side_sitting_view_v2_right_lateral_malleolus, 13, 15)

        // Reference dots placed relative to an existing dot
        addReference(Dot.EAR_RIGHT_REFERENCE, Dot.C7_SPINOUS_PROCESS, DotReference.RIGHT, true)
        // Anchored below the trochanter. VERTICAL_TRUNK ends on this dot, so changing its anchor
        // or direction changes the trunk angle.
        addReference(Dot.VERTICAL_TRUNK_BOTTOM_REFERENCE, Dot.RIGHT_TROCHANTER, DotReference.BOTTOM, true)
        // Anchored to the right of the malleolus and used as the last dot of RIGHT_ANKLE.
        addReference(Dot.ANKLE_RIGHT_REFERENCE, Dot.LATERAL_RIGHT_MALLEOLUS, DotReference.RIGHT, true)
    }

    /**
     * Two segments share the trochanter: TRUNK runs up to the acromion, and MMII runs down to the
     * malleolus. MMII is declared with between, while TRUNK is invoked directly.
     */
    override fun registerSegments(): SegmentRegistry = createSegments {
        Segment.TRUNK(Dot.RIGHT_ACROMION, Dot.RIGHT_TROCHANTER)
        Segment.MMII.between(Dot.RIGHT_TROCHANTER, Dot.LATERAL_RIGHT_MALLEOLUS)
    }

}
