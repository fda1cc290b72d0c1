/*
 * Describes the left-side sitting posture view, version 2: nine landmark dots on the image plus
 * three reference dots derived from them, eight three-dot angles, expressions that turn each angle
 * into an alignment variable, and one result group that grades five of those variables. Shared
 * constants tie everything together. Dot ids declared in getDotBuilder are reused by the
 * connections, angles, segments and 3D body-part map. Angles are looked up by Angle name inside
 * expressions, and each Variable links an angle's complementary variable, its expression and its
 * result check. Each override is an expression body that calls a create function with a
 * configuration block, so renaming or removing a Dot or Variable here means updating every block
 * that names it.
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
import com.dalletec.business.posture.PostureInfoBuilder
import com.dalletec.business.posture.PostureResultBuilder
import com.dalletec.business.posture.SegmentRegistry
import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.DotReference
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.SnippetSizeType
import com.dalletec.domain.posture.constants.v2.LeftSideSittingV2ViewConstants.Angle
import com.dalletec.domain.posture.constants.v2.LeftSideSittingV2ViewConstants.Dot
import com.dalletec.domain.posture.constants.v2.LeftSideSittingV2ViewConstants.Segment
import com.dalletec.domain.posture.constants.v2.LeftSideSittingV2ViewConstants.Skeletons
import com.dalletec.domain.posture.constants.v2.LeftSideSittingV2ViewConstants.Variable
import com.dalletec.domain.posture.skeleton3d.BodyPartDot
import com.dalletec.posture.R

/**
 * Holds no fields of its own; every member is an override of PostureInfoBuilder.
 */
class LeftSideSittingV2PostureManagerBuilder : PostureInfoBuilder() {
    /**
     * The getter builds a new FeatureInfo on every read; both helper flags are set for this view.
     */
    override fun getFeatureInfo(): FeatureInfo
        =
            FeatureInfo(
                featureId = PostureFeatureId.LEFT_SIDE_SITTING_VIEW_V2,
                showExample = true,
                hasIA = true,
            )

    /**
     * Lists only the ear tragus; the other eight pixel dots and the three reference dots from
     * getDotBuilder do not appear here.
     */
    override fun getDotOrder()
        = listOf(Dot.TRAGUS_OF_LEFT_EAR)

    /**
     * Maps each of the nine pixel dots, and none of the reference dots, onto a BodyPartDot of the
     * 3D skeleton, with bodyScale 90 and isMirrored set.
     */
    override fun createBodyPartsBuilder(): BodyPartsBuilder =
        create3DBodyPartLinkMap {
            bodyScale = 90f
            isMirrored = true

            // The head dot is the ear tragus, the same dot that getDotOrder lists and that anchors
            // the head result check.
            addBodyPartDot(Dot.TRAGUS_OF_LEFT_EAR, BodyPartDot.LEFT_HEAD_DOT)

            // C7 is linked to J_JT_DOT; C7 is also the base of EAR_LEFT_REFERENCE and the hub of
            // three skeleton connections.
            addBodyPartDot(Dot.C7_SPINOUS_PROCESS, BodyPartDot.J_JT_DOT)

            addBodyPartDot(Dot.LEFT_ACROMION, BodyPartDot.LEFT_ARM_DOT)

            addBodyPartDot(
                Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS,
                BodyPartDot.LEFT_FOREARM_DOT,
            )

            addBodyPartDot(Dot.PROCESS_ULNAR_STYLOID, BodyPartDot.LEFT_HAND_DOT)

            // The fist landmark goes to LEFT_LITTLE_DOT, since LEFT_HAND_DOT already takes the
            // ulnar styloid.
            addBodyPartDot(Dot.LEFT_FIST, BodyPartDot.LEFT_LITTLE_DOT)

            // The trochanter feeds LEFT_FEMUR_DOT and is the shared end of both segments in
            // getSegmentBuilder.
            addBodyPartDot(Dot.LEFT_TROCHANTER, BodyPartDot.LEFT_FEMUR_DOT)

            addBodyPartDot(
                Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE,
                BodyPartDot.LEFT_TIBIA_LATERAL_DOT,
            )

            addBodyPartDot(Dot.LATERAL_LEFT_MALLEOLUS, BodyPartDot.LEFT_ROTFOOT_LATERAL_DOT)
        }

    /**
     * Registers each angle by name from three dots and pairs it with the Variable whose expression
     * in getExpressionBuilder reads that angle back. HEAD, VERTICAL_TRUNK and LEFT_ANKLE each
     * include one reference dot built in getDotBuilder, so those references must stay declared
     * there.
     */
    override fun getAngleRegistry(): AngleRegistry =
        createAngles {
            // Head angle: ear tragus, C7, and the reference dot placed LEFT of C7.
            createAngle(
                name = Angle.HEAD,
                Dot.TRAGUS_OF_LEFT_EAR,
                Dot.C7_SPINOUS_PROCESS,
                Dot.EAR_LEFT_REFERENCE,
            ).withComplementaryVariable(
                Variable.HEAD_ALIGNMENT,
            )

            // Combines acromion, ear tragus and trochanter; unlike the limb angles it spans head,
            // shoulder and hip.
            createAngle(
                name = Angle.SHOULDERS,
                Dot.LEFT_ACROMION,
                Dot.TRAGUS_OF_LEFT_EAR,
                Dot.LEFT_TROCHANTER,
            ).withComplementaryVariable(
                Variable.SHOULDERS_ALIGNMENT,
            )

            // Elbow angle: acromion, humerus epicondyle, ulnar styloid, the same arm chain drawn
            // in getConnectionBuilder.
            createAngle(
                name = Angle.ELBOW,
                Dot.LEFT_ACROMION,
                Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS,
                Dot.PROCESS_ULNAR_STYLOID,
            ).withComplementaryVariable(
                Variable.ELBOW_ALIGNMENT,
            )

            // Fist angle: humerus epicondyle, ulnar styloid, fist.
            createAngle(
                name = Angle.LEFT_FIST,
                Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS,
                Dot.PROCESS_ULNAR_STYLOID,
                Dot.LEFT_FIST,
            ).withComplementaryVariable(
                Variable.LEFT_FIST_ALIGNMENT,
            )

            // Trunk angle uses acromion, trochanter and the reference dot set BOTTOM of the
            // trochanter; its expression subtracts 180, so an angle of 180° reads as 0.
            createAngle(
                name = Angle.VERTICAL_TRUNK,
                Dot.LEFT_ACROMION,
                Dot.LEFT_TROCHANTER,
                Dot.VERTICAL_TRUNK_BOTTOM_REFERENCE,
            ).withComplementaryVariable(
                Variable.VERTICAL_TRUNK_ALIGNMENT,
            )

            // Hip angle reuses acromion and trochanter and ends at the malleolus, the same three
            // dots that bound the TRUNK and MMII segments.
            createAngle(
                name = Angle.LEFT_HIP,
                Dot.LEFT_ACROMION,
                Dot.LEFT_TROCHANTER,
                Dot.LATERAL_LEFT_MALLEOLUS,
            ).withComplementaryVariable(
                Variable.LEFT_HIP_ALIGNMENT,
            )

            // Knee angle: trochanter, knee epicondyle, malleolus.
            createAngle(
                name = Angle.LEFT_KNEE,
                Dot.LEFT_TROCHANTER,
                Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE,
                Dot.LATERAL_LEFT_MALLEOLUS,
            ).withComplementaryVariable(
                Variable.LEFT_KNEE_ALIGNMENT,
            )

            // Ankle angle ends at ANKLE_LEFT_REFERENCE, placed LEFT of the malleolus.
            createAngle(
                name = Angle.LEFT_ANKLE,
                Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE,
                Dot.LATERAL_LEFT_MALLEOLUS,
                Dot.ANKLE_LEFT_REFERENCE,
            ).withComplementaryVariable(
                Variable.LEFT_ANKLE_ALIGNMENT,
            )
        }

    /**
     * Most expressions turn an angle into a signed deviation by subtracting a baseline of 90 or
     * 180 degrees, so the sign decides between the BIGGER_THAN and LOWER_THAN outcomes in
     * getResultBuilder. For example, a LEFT_FIST angle of 170° gives 170 - 180 = -10, and an ELBOW
     * angle of 98° gives 98 - 90 = 8.
     */
    override fun getExpressionBuilder(): ExpressionBuilder =
        createExpressions {
            // Only HEAD_ALIGNMENT is added with addExpressionWithValue and the extra value -52.4f;
            // its angle is returned with no baseline subtracted.
            addExpressionWithValue(Variable.HEAD_ALIGNMENT, -52.4f) {
                getAngle(Angle.HEAD, AnglePosition.LEFT)
            }
            // SHOULDERS_ALIGNMENT is the raw shoulder angle with no offset.
            addExpression(Variable.SHOULDERS_ALIGNMENT) {
                getAngle(Angle.SHOULDERS, AnglePosition.LEFT)
            }
            addExpression(Variable.ELBOW_ALIGNMENT) {
                // Elbow baseline is 90: an angle of 90° gives 0, and 100° gives 10.
                getAngle(Angle.ELBOW, AnglePosition.LEFT) - 90f
            }
            addExpression(Variable.LEFT_FIST_ALIGNMENT) {
                getAngle(Angle.LEFT_FIST, AnglePosition.LEFT) - 180f
            }
            addExpression(Variable.VERTICAL_TRUNK_ALIGNMENT) {
                // Baseline 180, as for LEFT_FIST and LEFT_HIP: 185° gives 5, and 175° gives -5.
                getAngle(Angle.VERTICAL_TRUNK, AnglePosition.LEFT) - 180f
            }
            addExpression(Variable.LEFT_HIP_ALIGNMENT) {
                getAngle(Angle.LEFT_HIP, AnglePosition.LEFT) - 180f
            }
            addExpression(Variable.LEFT_KNEE_ALIGNMENT) {
                // Reads the knee angle at AnglePosition.RIGHT, while every other expression uses
                // LEFT; changing the position changes the input to this 90° baseline.
                getAngle(Angle.LEFT_KNEE, AnglePosition.RIGHT) - 90f
            }
            addExpression(Variable.LEFT_ANKLE_ALIGNMENT) {
                getAngle(Angle.LEFT_ANKLE, AnglePosition.LEFT) - 90f
            }
        }

    /**
     * Draws skeleton lines as dot pairs: C7 branches to the ear, to the arm chain
     * acromion–elbow–wrist–fist, and to the leg chain trochanter–knee–malleolus. No reference dot
     * appears in a connection.
     */
    override fun getConnectionBuilder(): DotConnectionBuilder =
        createDotConnections {
            addConnection(
                Dot.TRAGUS_OF_LEFT_EAR,
                Dot.C7_SPINOUS_PROCESS,
            )
            addConnection(
                Dot.C7_SPINOUS_PROCESS,
                Dot.LEFT_ACROMION,
            )
            addConnection(
                Dot.LEFT_ACROMION,
                Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS,
            )
            addConnection(
                Dot.C7_SPINOUS_PROCESS,
                Dot.LEFT_TROCHANTER,
            )
            addConnection(
                Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS,
                Dot.PROCESS_ULNAR_STYLOID,
            )
            addConnection(
                Dot.PROCESS_ULNAR_STYLOID,
                Dot.LEFT_FIST,
            )
            addConnection(
                Dot.LEFT_TROCHANTER,
                Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE,
            )
            addConnection(
                Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE,
                Dot.LATERAL_LEFT_MALLEOLUS,
            )
        }

    /**
     * Declares the nine pixel dots, each with a label string and x/y offsets, then three reference
     * dots derived from a base dot and a direction. Each reference dot's base is a pixel dot
     * declared above it, and all three are marked visibleInResult.
     */
    override fun getDotBuilder(): DotBuilder =
        createDots {
            addPixelDot(
                Dot.TRAGUS_OF_LEFT_EAR,
                R.string.left_side_sitting_view_v2_tragus_of_the_left_ear,
                xOffset = 9,
                yOffset = 4,
            )
            addPixelDot(
                Dot.C7_SPINOUS_PROCESS,
                R.string.left_side_sitting_view_v2_spinous_process_c7,
                xOffset = 10,
                yOffset = 6,
            )
            addPixelDot(
                Dot.LEFT_ACROMION,
                R.string.left_side_sitting_view_v2_acromion,
                xOffset = 9,
                yOffset = 6,
            )
            addPixelDot(
                Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS,
                R.string.left_side_sitting_view_v2_lateral_epicondyle_of_the_humerus,
                xOffset = 9,
                yOffset = 8,
            )
            addPixelDot(
                Dot.PROCESS_ULNAR_STYLOID,
                R.string.left_side_sitting_view_v2_process_ulnar_styloid,
                xOffset = 5,
                yOffset = 8,
            )
            addPixelDot(
                Dot.LEFT_FIST,
                R.string.left_side_sitting_view_v2_fist,
                xOffset = 4,
                yOffset = 8,
            )
            addPixelDot(
                Dot.LEFT_TROCHANTER,
                R.string.left_side_sitting_view_v2_trochanter,
                xOffset = 9,
                yOffset = 11,
            )
            addPixelDot(
                Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE,
                R.string.left_side_sitting_view_v2_lateral_epicondyle_of_the_left_knee,
                xOffset = 5,
                yOffset = 11,
            )
            addPixelDot(
                Dot.LATERAL_LEFT_MALLEOLUS,
                R.string.left_side_sitting_view_v2_left_lateral_malleolus,
                xOffset = 5,
                yOffset = 15,
            )
            // EAR_LEFT_REFERENCE hangs off C7, not off the ear, and closes the HEAD angle.
            addReferenceDot(
                Dot.EAR_LEFT_REFERENCE,
                Dot.C7_SPINOUS_PROCESS,
                DotReference.LEFT,
                visibleInResult = true,
            )
            // Below the trochanter; third dot of the VERTICAL_TRUNK angle.
            addReferenceDot(
                Dot.VERTICAL_TRUNK_BOTTOM_REFERENCE,
                Dot.LEFT_TROCHANTER,
                DotReference.BOTTOM,
                visibleInResult = true,
            )
            // Left of the malleolus; third dot of the LEFT_ANKLE angle.
            addReferenceDot(
                Dot.ANKLE_LEFT_REFERENCE,
                Dot.LATERAL_LEFT_MALLEOLUS,
                DotReference.LEFT,
                visibleInResult = true,
            )
        }

    /**
     * Builds one group of five checks. Each check ties a Variable to a body label and sets a
     * tolerance. It lists an outcome for EQUALS, BIGGER_THAN and LOWER_THAN, each with a string,
     * drawing and skeleton, then causes keyed by assert type. Only the VERTICAL_TRUNK check uses
     * snippetSize instead of anchorAt and sets no angle.
     */
    override fun getResultBuilder(): PostureResultBuilder =
        createPostureResult {
            addGroup(R.string.group_results) {
                // Tolerance 5.4 applies to HEAD_ALIGNMENT, which is the raw HEAD angle rather than
                // a deviation from 90 or 180.
                checkAngleAlignment(Variable.HEAD_ALIGNMENT, R.string.body_head) {
                    anchorAt(Dot.TRAGUS_OF_LEFT_EAR)
                    tolerance = 5.4f
                    angle(Angle.HEAD)
                    addResult(
                        ExpressionAssertType.EQUALS,
                        R.string.result_aligned,
                        R.drawable.left_side_sitting_head_aligned,
                        Skeletons.LEFT_SIDE_SITTING_HEAD_ALIGNED,
                    )
                    addResult(
                        ExpressionAssertType.BIGGER_THAN,
                        R.string.result_retraction,
                        R.drawable.left_side_sitting_head_retraction,
                        Skeletons.LEFT_SIDE_SITTING_HEAD_RETRACTION,
                    )
                    addResult(
                        ExpressionAssertType.LOWER_THAN,
                        R.string.result_protrusion,
                        R.drawable.left_side_sitting_head_protrusion,
                        Skeletons.LEFT_SIDE_SITTING_HEAD_PROTRUSION,
                    )

                    // One NOT_EQUALS cause covers both retraction and protrusion, whereas the
                    // elbow, fist and trunk checks add one cause per direction.
                    addCause(
                        expressionAssertType = ExpressionAssertType.NOT_EQUALS,
                        cause = R.string.left_side_sitting_view_v2_head_cause,
                        consequence = R.string.left_side_sitting_view_v2_head_consequence,
                    )
                }

                // A positive ELBOW_ALIGNMENT, meaning an angle above 90°, maps to extension, and a
                // negative one maps to flexion; for example, 98° gives 8, the BIGGER_THAN side.
                checkAngleAlignment(Variable.ELBOW_ALIGNMENT, R.string.body_elbow) {
                    anchorAt(Dot.LATERAL_EPICONDYLE_OF_THE_HUMERUS)
                    tolerance = 5f
                    angle(Angle.ELBOW)
                    addResult(
                        ExpressionAssertType.EQUALS,
                        R.string.result_aligned,
                        R.drawable.left_side_sitting_elbow_aligned,
                        Skeletons.LEFT_SIDE_SITTING_ELBOW_ALIGNED,
                    )
                    addResult(
                        ExpressionAssertType.BIGGER_THAN,
                        R.string.result_extension,
                        R.drawable.left_side_sitting_elbow_extension,
                        Skeletons.LEFT_SIDE_SITTING_ELBOW_EXTENSION,
                    )
                    addResult(
                        ExpressionAssertType.LOWER_THAN,
                        R.string.result_flexion,
                        R.drawable.left_side_sitting_elbow_flexion,
                        Skeletons.LEFT_SIDE_SITTING_ELBOW_FLEXION,
                    )

                    addCause(
                        expressionAssertType = ExpressionAssertType.BIGGER_THAN,
                        cause = R.string.left_side_sitting_view_v2_elbow_extension_cause,
                        consequence = R.string.left_side_sitting_view_v2_elbow_extension_consequence,
                    )
                    addCause(
                        expressionAssertType = ExpressionAssertType.LOWER_THAN,
                        cause = R.string.left_side_sitting_view_v2_elbow_flexion_cause,
                        consequence = R.string.left_side_sitting_view_v2_elbow_flexion_consequence,
                    )
                }

                // The fist mapping runs opposite to the elbow: BIGGER_THAN is flexion and
                // LOWER_THAN is extension, so a 170° angle, giving -10, lands on the extension
                // side.
                checkAngleAlignment(Variable.LEFT_FIST_ALIGNMENT, R.string.body_fist) {
                    anchorAt(Dot.LEFT_FIST)
                    tolerance = 5f
                    angle(Angle.LEFT_FIST)
                    addResult(
                        ExpressionAssertType.EQUALS,
                        R.string.result_aligned,
                        R.drawable.left_side_sitting_fist_aligned,
                        Skeletons.LEFT_SIDE_SITTING_FIST_ALIGNED,
                    )
                    addResult(
                        ExpressionAssertType.BIGGER_THAN,
                        R.string.result_flexion,
                        R.drawable.left_side_sitting_fist_flexion,
                        Skeletons.LEFT_SIDE_SITTING_FIST_FLEXION,
                    )
                    addResult(
                        ExpressionAssertType.LOWER_THAN,
                        R.string.result_extension,
                        R.drawable.left_side_sitting_fist_extension,
                        Skeletons.LEFT_SIDE_SITTING_FIST_EXTENSION,
                    )

                    addCause(
                        expressionAssertType = ExpressionAssertType.BIGGER_THAN,
                        cause = R.string.left_side_sitting_view_v2_fist_flexion_cause,
                        consequence = R.string.left_side_sitting_view_v2_fist_flexion_consequence,
                    )
                    addCause(
                        expressionAssertType = ExpressionAssertType.LOWER_THAN,
                        cause = R.string.left_side_sitting_view_v2_fist_extension_cause,
                        consequence = R.string.left_side_sitting_view_v2_fist_extension_consequence,
                    )
                }

                // The knee check declares its three results but no cause; BIGGER_THAN is extended
                // and LOWER_THAN is flexed.
                checkAngleAlignment(Variable.LEFT_KNEE_ALIGNMENT, R.string.body_left_knee) {
                    anchorAt(Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE)
                    tolerance = 5.1f
                    angle(Angle.LEFT_KNEE)
                    addResult(
                        ExpressionAssertType.EQUALS,
                        R.string.result_aligned,
                        R.drawable.left_side_sitting_knee_aligned,
                        Skeletons.LEFT_SIDE_SITTING_KNEE_ALIGNED,
                    )
                    addResult(
                        ExpressionAssertType.BIGGER_THAN,
                        R.string.result_extended,
                        R.drawable.left_side_sitting_knee_extended,
                        Skeletons.LEFT_SIDE_SITTING_KNEE_EXTENDED,
                    )
                    addResult(
                        ExpressionAssertType.LOWER_THAN,
                        R.string.result_flexed,
                        R.drawable.left_side_sitting_knee_flexed,
                        Skeletons.LEFT_SIDE_SITTING_KNEE_FLEXED,
                    )
                }

                // The trunk check has the tightest tolerance in the group, 3.2, against 5 to 5.4
                // elsewhere, and frames its snippet on the trochanter with SnippetSizeType.BIG.
                // BIGGER_THAN is posterior tilt and LOWER_THAN is forward tilt.
                checkAngleAlignment(Variable.VERTICAL_TRUNK_ALIGNMENT, R.string.body_vertical_trunck_alignment) {
                    snippetSize(Dot.LEFT_TROCHANTER, SnippetSizeType.BIG)
                    tolerance = 3.2f
                    addResult(
                        ExpressionAssertType.EQUALS,
                        R.string.result_aligned,
                        R.drawable.left_side_sitting_vertical_trunk_aligned,
                        Skeletons.LEFT_SIDE_SITTING_VERTICAL_TRUNK_ALIGNED,
                    )
                    addResult(
                        ExpressionAssertType.BIGGER_THAN,
                        R.string.result_posterior_tilt,
                        R.drawable.left_side_sitting_vertical_trunk_posterior_tilt,
                        Skeletons.LEFT_SIDE_SITTING_VERTICAL_TRUNK_POSTERIOR_TILT,
                    )
                    addResult(
                        ExpressionAssertType.LOWER_THAN,
                        R.string.result_forward_tilt,
                        R.drawable.left_side_sitting_vertical_trunk_forward_tilt,
                        Skeletons.LEFT_SIDE_SITTING_VERTICAL_TRUNK_FORWARD_TILT,
                    )

                    addCause(
                        expressionAssertType = ExpressionAssertType.BIGGER_THAN,
                        cause = R.string.left_side_sitting_view_v2_trunk_vertical_alignment_tilt_posterior_cause,
                        consequence = R.string.left_side_sitting_view_v2_trunk_vertical_alignment_tilt_posterior_consequence,
                    )
                    addCause(
                        expressionAssertType = ExpressionAssertType.LOWER_THAN,
                        cause = R.string.left_side_sitting_view_v2_trunk_vertical_alignment_tilt_previous_cause,
                        consequence = R.string.left_side_sitting_view_v2_trunk_vertical_alignment_tilt_previous_consequence,
                    )
                }
            }
        }

    /**
     * Two segments share the trochanter: TRUNK runs from acromion to trochanter and MMII from
     * trochanter to malleolus. Their endpoints are the three dots of the LEFT_HIP angle.
     */
    override fun getSegmentBuilder(): SegmentRegistry =
        createSegments {
            addSegment(
                Segment.TRUNK,
                Dot.LEFT_ACROMION,
                Dot.LEFT_TROCHANTER,
            )
            addSegment(
                Segment.MMII,
                Dot.LEFT_TROCHANTER,
                Dot.LATERAL_LEFT_MALLEOLUS,
            )
        }
}
