/*
 * Declares the left-side posture view for feature LEFT_SIDE_VIEW_V2 as data, by overriding each
 * factory of PostureInfoBuilder so it fills one business-layer builder through its DSL helper. The
 * parts are linked by shared enum keys. Eight anatomical point dots, plus reference and anchor
 * dots derived from them, are declared in getDotBuilder. Each angle is built from three of those
 * dots, and each expression turns an angle into a value keyed by a Variable. The result builder
 * then reports six of those Variables with titles, images, skeletons and causes. Sizes, body-part
 * links, connections and segments reuse the same Dot keys, so renaming or removing a dot means
 * editing every method that names it.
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
import com.dalletec.domain.posture.constants.v2.LeftSideViewV2Constants.Angle
import com.dalletec.domain.posture.constants.v2.LeftSideViewV2Constants.Dot
import com.dalletec.domain.posture.constants.v2.LeftSideViewV2Constants.Segment
import com.dalletec.domain.posture.constants.v2.LeftSideViewV2Constants.Skeletons
import com.dalletec.domain.posture.constants.v2.LeftSideViewV2Constants.Variable
import com.dalletec.domain.posture.skeleton3d.BodyPartDot
import com.dalletec.posture.R

/**
 * Holds no fields of its own: every override builds its configuration inline from constants, so
 * the output depends only on the Dot, Angle, Variable, Segment and Skeletons keys of
 * LeftSideViewV2Constants and the R resources.
 */
class LeftSideV2PostureManagerBuilder : PostureInfoBuilder() {
    /**
     * Builds a new ReferenceBuilder with two entries. Each entry pairs a point dot with a string
     * resource and a ReferenceType. The trochanter gets VERTICALLY_30 and the lateral malleolus
     * gets VERTICALLY_15, so the two references differ in type as well as in dot.
     */
    override fun createReferenceBuilder(): ReferenceBuilder = ReferenceBuilder().apply {
        addReference(
            Dot.LEFT_TROCHANTER,
            R.string.left_side_view_v2_vertical_align,
            ReferenceType.VERTICALLY_30,
        )

        addReference(
            Dot.LATERAL_LEFT_MALLEOLUS,
            R.string.left_side_view_v2_vertical_body,
            ReferenceType.VERTICALLY_15,
        )
    }

    /**
     * Pairs each of the eight point dots declared in getDotBuilder with one integer. Reference and
     * anchor dots get no entry here, so a new point dot added to getDotBuilder needs its own
     * addSize line if it is to be covered by this builder.
     */
    override fun createSizeBuilder(): SizeBuilder = createDotPoseNetPair {
        addSize(Dot.TRAGUS_OF_LEFT_EAR, 7)
        addSize(Dot.C7_SPINOUS_PROCESS, 100)
        addSize(Dot.LEFT_ACROMION, 11)
        addSize(Dot.LEFT_TROCHANTER, 23)
        addSize(Dot.LEFT_POSTERO_SUPERIOR_ILIAC_SPINE, 102)
        addSize(Dot.LEFT_ANTERO_SUPERIOR_ILIAC_SPINE, 103)
        addSize(Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE, 25)
        addSize(Dot.LATERAL_LEFT_MALLEOLUS, 27)
    }

    /**
     * Only the ear tragus is listed, so any ordering this list drives names just that one dot and
     * leaves the other seven to whatever default the base class applies.
     */
    override fun getDotOrder(): List<Enum<*>> = listOf(Dot.TRAGUS_OF_LEFT_EAR)

    /**
     * The six booleans are positional, so swapping any two of them silently changes which flag is
     * set. Only the feature id and the lateral-view disclaimer string are named by their values.
     */
    override fun getFeatureInfo(): FeatureInfo {
        return FeatureInfo(
            PostureFeatureId.LEFT_SIDE_VIEW_V2,
            false,
            true,
            false,
            true,
            false,
            true,
            R.string.posture_result_disclaimer_lateral_view,
        )
    }

    /**
     * Links the same eight point dots to BodyPartDot targets one to one, with bodyScale fixed at
     * 90f for the whole map. Both pelvic spines map to separate pelvis dots, so the two must stay
     * distinct for that pair of links to keep working.
     */
    override fun createBodyPartsBuilder(): BodyPartsBuilder = create3DBodyPartLinkMap {
        bodyScale = 90f

        addBodyPartDot(Dot.TRAGUS_OF_LEFT_EAR, BodyPartDot.LEFT_HEAD_DOT)
        addBodyPartDot(Dot.C7_SPINOUS_PROCESS, BodyPartDot.J_JT_DOT)
        addBodyPartDot(Dot.LEFT_ACROMION, BodyPartDot.LEFT_ARM_DOT)
        addBodyPartDot(Dot.LEFT_POSTERO_SUPERIOR_ILIAC_SPINE, BodyPartDot.J_PELVIS_LEFT_DOT)
        addBodyPartDot(Dot.LEFT_ANTERO_SUPERIOR_ILIAC_SPINE, BodyPartDot.J_PELVIS_ANTERIOR_LEFT_DOT)
        addBodyPartDot(Dot.LEFT_TROCHANTER, BodyPartDot.LEFT_FEMUR_DOT)
        addBodyPartDot(Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE, BodyPartDot.LEFT_TIBIA_LATERAL_DOT)
        addBodyPartDot(Dot.LATERAL_LEFT_MALLEOLUS, BodyPartDot.LEFT_ROTFOOT_LATERAL_DOT)
    }

    /**
     * Each angle is made from three dots in the order given and is then tied to one Variable
     * through withComplementaryVariable. That Variable is the same one that getExpressionBuilder
     * keys the angle's expression under. Four angles use a reference dot from getDotBuilder as one
     * corner, which is why those reference dots must be declared there.
     */
    override fun getAngleRegistry(): AngleRegistry = createAngles {
        // The head angle runs from the ear tragus through C7 to EAR_LEFT_REFERENCE, a reference
        // dot that getDotBuilder places LEFT of C7.
        withComplementaryVariable(
            addAngle(Angle.HEAD, Dot.TRAGUS_OF_LEFT_EAR, Dot.C7_SPINOUS_PROCESS, Dot.EAR_LEFT_REFERENCE),
            Variable.HEAD_ALIGNMENT,
        )

        // VERTICAL_BODY_TOP_REFERENCE is hung off the acromion, TOP, so this angle spans a point
        // above the shoulder, the shoulder itself and the ankle.
        withComplementaryVariable(
            addAngle(
                Angle.VERTICAL_BODY,
                Dot.VERTICAL_BODY_TOP_REFERENCE,
                Dot.LEFT_ACROMION,
                Dot.LATERAL_LEFT_MALLEOLUS,
            ),
            Variable.VERTICAL_BODY_ALIGNMENT,
        )

        // Uses the reference dot placed BOTTOM of the trochanter as its third point, so the angle
        // closes at a point below the hip rather than at the ankle.
        withComplementaryVariable(
            addAngle(
                Angle.VERTICAL_TRUNK,
                Dot.LEFT_ACROMION,
                Dot.LEFT_TROCHANTER,
                Dot.VERTICAL_TRUNK_BOTTOM_REFERENCE,
            ),
            Variable.VERTICAL_TRUNK_ALIGNMENT,
        )

        // Shares its three dots with the VERTICAL_BODY and LEFT_KNEE angles but is the only angle
        // whose Variable is not reported by getResultBuilder.
        withComplementaryVariable(
            addAngle(
                Angle.LEFT_HIP,
                Dot.LEFT_ACROMION,
                Dot.LEFT_TROCHANTER,
                Dot.LATERAL_LEFT_MALLEOLUS,
            ),
            Variable.LEFT_HIP_ALIGNMENT,
        )

        // Built only from the two pelvic spines plus PELVIS_LEFT_REFERENCE, so it does not depend
        // on any dot above or below the pelvis.
        withComplementaryVariable(
            addAngle(
                Angle.PELVIS,
                Dot.LEFT_POSTERO_SUPERIOR_ILIAC_SPINE,
                Dot.LEFT_ANTERO_SUPERIOR_ILIAC_SPINE,
                Dot.PELVIS_LEFT_REFERENCE,
            ),
            Variable.PELVIS_ALIGNMENT,
        )

        // Spans trochanter, knee and malleolus, the same three dots the two leg connections in
        // getConnectionBuilder join.
        withComplementaryVariable(
            addAngle(
                Angle.LEFT_KNEE,
                Dot.LEFT_TROCHANTER,
                Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE,
                Dot.LATERAL_LEFT_MALLEOLUS,
            ),
            Variable.LEFT_KNEE_ALIGNMENT,
        )

        // Closes at LEFT_ANKLE_LEFT_REFERENCE, which getDotBuilder places LEFT of the malleolus.
        withComplementaryVariable(
            addAngle(
                Angle.LEFT_ANKLE,
                Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE,
                Dot.LATERAL_LEFT_MALLEOLUS,
                Dot.LEFT_ANKLE_LEFT_REFERENCE,
            ),
            Variable.LEFT_ANKLE_ALIGNMENT,
        )
    }

    /**
     * Turns each angle into its Variable's value. Most builders subtract a fixed 180 or 90 so the
     * result is measured from that angle. For example, a knee angle of 184 gives 4, and an ankle
     * angle of 87 gives -3. The AnglePosition argument differs between angles (LEFT for head,
     * vertical body, pelvis and ankle; RIGHT for trunk, hip and knee), so changing it changes
     * which side of the angle is read.
     */
    override fun getExpressionBuilder(): ExpressionBuilder = createExpressions {
        // The head is the only expression with no offset subtracted, and it is registered through
        // addExpressionWithValue with the fixed value -52.4f passed alongside the builder.
        addExpressionWithValue(
            type = Variable.HEAD_ALIGNMENT,
            value = -52.4f,
            builder = { getAngle(Angle.HEAD, AnglePosition.LEFT) },
        )

        // Subtracting 180 makes the value zero when the angle reads 180. An angle of 181.5 gives
        // 1.5 and one of 178 gives -2.
        addExpression(
            type = Variable.VERTICAL_BODY_ALIGNMENT,
            builder = { getAngle(Angle.VERTICAL_BODY, AnglePosition.LEFT) - 180 },
        )

        addExpression(
            type = Variable.VERTICAL_TRUNK_ALIGNMENT,
            builder = { getAngle(Angle.VERTICAL_TRUNK, AnglePosition.RIGHT) - 180 },
        )

        addExpression(
            type = Variable.LEFT_HIP_ALIGNMENT,
            builder = { getAngle(Angle.LEFT_HIP, AnglePosition.RIGHT) - 180 },
        )

        // Subtracts 90 rather than 180 and also passes a fixed value of 14.3f. For example, a
        // pelvis angle of 104.3 gives 14.3, the same number as that value.
        addExpressionWithValue(
            type = Variable.PELVIS_ALIGNMENT,
            value = 14.3f,
            builder = { getAngle(Angle.PELVIS, AnglePosition.LEFT) - 90 },
        )

        addExpression(
            type = Variable.LEFT_KNEE_ALIGNMENT,
            builder = { getAngle(Angle.LEFT_KNEE, AnglePosition.RIGHT) - 180 },
        )

        // Like the pelvis, this subtracts 90, so an ankle angle of 95 yields 5 and one of 90
        // yields 0.
        addExpression(
            type = Variable.LEFT_ANKLE_ALIGNMENT,
            builder = { getAngle(Angle.LEFT_ANKLE, AnglePosition.LEFT) - 90 },
        )
    }

    /**
     * Declares six dot pairs as connections. C7 appears in three of them, linking to the ear, the
     * acromion and the trochanter. The pelvic pair is joined only to each other, so it forms a
     * separate piece apart from the head–trunk–leg chain.
     */
    override fun getConnectionBuilder(): DotConnectionBuilder = createDotConnections {
        addConnection(
            Dot.TRAGUS_OF_LEFT_EAR,
            Dot.C7_SPINOUS_PROCESS,
        )

        addConnection(
            Dot.C7_SPINOUS_PROCESS,
            Dot.LEFT_ACROMION,
        )

        addConnection(
            Dot.C7_SPINOUS_PROCESS,
            Dot.LEFT_TROCHANTER,
        )

        addConnection(
            Dot.LEFT_POSTERO_SUPERIOR_ILIAC_SPINE,
            Dot.LEFT_ANTERO_SUPERIOR_ILIAC_SPINE,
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
     * Declares every dot the other methods refer to. There are eight point dots, each with a label
     * string and a PointF, then five reference dots and one anchor dot, each attached to a parent
     * point dot. The PointF y values rise from 1 at the ear to 17 at the ankle, following the body
     * from head to foot.
     */
    override fun getDotBuilder(): DotBuilder = createDots {
        // Each point dot gets a label resource and a PointF. Changing a coordinate moves only that
        // dot's initial position and leaves its links elsewhere unchanged.
        addPointDot(
            Dot.TRAGUS_OF_LEFT_EAR,
            R.string.left_side_view_v2_tragus_of_the_left_ear,
            PointF(8f, 1f),
        )

        addPointDot(
            Dot.C7_SPINOUS_PROCESS,
            R.string.left_side_view_v2_spinous_process_c7,
            PointF(10f, 3f),
        )

        addPointDot(
            Dot.LEFT_ACROMION,
            R.string.left_side_view_v2_acromion,
            PointF(8f, 3f),
        )

        addPointDot(
            Dot.LEFT_POSTERO_SUPERIOR_ILIAC_SPINE,
            R.string.left_side_view_v2_left_postero_superior_iliac_spine,
            PointF(10f, 8f),
        )

        addPointDot(
            Dot.LEFT_ANTERO_SUPERIOR_ILIAC_SPINE,
            R.string.left_side_view_v2_left_antero_superior_iliac_spine,
            PointF(8f, 9f),
        )

        addPointDot(
            Dot.LEFT_TROCHANTER,
            R.string.left_side_view_v2_trochanter,
            PointF(9f, 11f),
        )

        addPointDot(
            Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE,
            R.string.left_side_view_v2_lateral_epicondyle_of_the_left_knee,
            PointF(9f, 14f),
        )

        addPointDot(
            Dot.LATERAL_LEFT_MALLEOLUS,
            R.string.left_side_view_v2_left_lateral_malleolus,
            PointF(9f, 17f),
        )

        // Reference dots exist only to give angles a third corner. Each is declared with a parent
        // point dot and a DotReference direction, and all five here set visibleInResult to true.
        addReferenceDot(
            dot = Dot.EAR_LEFT_REFERENCE,
            parent = Dot.C7_SPINOUS_PROCESS,
            reference = DotReference.LEFT,
            visibleInResult = true,
        )

        addReferenceDot(
            dot = Dot.VERTICAL_BODY_TOP_REFERENCE,
            parent = Dot.LEFT_ACROMION,
            reference = DotReference.TOP,
            visibleInResult = true,
        )

        addReferenceDot(
            dot = Dot.VERTICAL_TRUNK_BOTTOM_REFERENCE,
            parent = Dot.LEFT_TROCHANTER,
            reference = DotReference.BOTTOM,
            visibleInResult = true,
        )

        // Its parent is the anterior spine and its direction is TOP. It is the third corner of the
        // PELVIS angle.
        addReferenceDot(
            dot = Dot.PELVIS_LEFT_REFERENCE,
            parent = Dot.LEFT_ANTERO_SUPERIOR_ILIAC_SPINE,
            reference = DotReference.TOP,
            visibleInResult = true,
        )

        addReferenceDot(
            dot = Dot.LEFT_ANKLE_LEFT_REFERENCE,
            parent = Dot.LATERAL_LEFT_MALLEOLUS,
            reference = DotReference.LEFT,
            visibleInResult = true,
        )

        // The anchor dot has a parent but no direction or visibility flag. It is used only as the
        // snippet dot of VERTICAL_BODY_ALIGNMENT in getResultBuilder.
        addAnchorDot(
            dot = Dot.VERTICAL_BODY_ANCHOR,
            parent = Dot.LATERAL_LEFT_MALLEOLUS,
        )
    }

    /**
     * Builds two groups: results for six Variables, then feet. Each variable names a snippet dot,
     * a tolerance, and usually an angle. It then lists one result per assert type (EQUALS,
     * BIGGER_THAN, LOWER_THAN) and causes for the two non-equal types only, so an aligned reading
     * carries no cause text.
     */
    override fun getResultBuilder(): PostureResultBuilder = createPostureResult {
        // Passes the outer builder through this@LeftSideV2PostureManagerBuilder because inside
        // createPostureResult the plain this refers to the DSL receiver, not this class.
        addGroup(this@LeftSideV2PostureManagerBuilder, R.string.group_results) {
            // Tolerance 5.4f and angle HEAD are set on the variable before its results are added.
            // BIGGER_THAN maps to retraction and LOWER_THAN to protrusion, so flipping the sign of
            // the head expression would swap these two outcomes.
            addVariable(Variable.HEAD_ALIGNMENT, R.string.body_head) {
                setDot(Dot.C7_SPINOUS_PROCESS)
                tolerance = 5.4f
                setAngle(Angle.HEAD)

                addResult(
                    assertType = ExpressionAssertType.EQUALS,
                    resultTitleId = R.string.result_aligned,
                    resultImageId = R.drawable.left_side_head_aligned,
                    skeletons = Skeletons.LEFT_SIDE_HEAD_ALIGNED,
                )

                addResult(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    resultTitleId = R.string.result_retraction,
                    resultImageId = R.drawable.left_side_head_retraction,
                    skeletons = Skeletons.LEFT_SIDE_HEAD_RETRACTION,
                )

                addResult(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    resultTitleId = R.string.result_protrusion,
                    resultImageId = R.drawable.left_side_head_protrusion,
                    skeletons = Skeletons.LEFT_SIDE_HEAD_PROTRUSION,
                )

                addCause(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    causeId = R.string.left_side_view_v2_head_retraction_cause,
                    consequenceId = R.string.left_side_view_v2_head_retraction_consequence,
                )

                addCause(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    causeId = R.string.left_side_view_v2_head_protusion_cause,
                    consequenceId = R.string.left_side_view_v2_head_protusion_consequence,
                )
            }

            // The snippet dot is the posterior spine, not the anterior one that carries the pelvis
            // reference dot. BIGGER_THAN reports retroversion and LOWER_THAN anteversion.
            addVariable(Variable.PELVIS_ALIGNMENT, R.string.body_pelvis) {
                setDot(Dot.LEFT_POSTERO_SUPERIOR_ILIAC_SPINE)
                tolerance = 4.9f
                setAngle(Angle.PELVIS)

                addResult(
                    assertType = ExpressionAssertType.EQUALS,
                    resultTitleId = R.string.result_aligned,
                    resultImageId = R.drawable.left_side_pelvis_aligned,
                    skeletons = Skeletons.LEFT_SIDE_PELVIS_ALIGNED,
                )

                addResult(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    resultTitleId = R.string.result_retroversion,
                    resultImageId = R.drawable.left_side_pelvis_retorversion,
                    skeletons = Skeletons.LEFT_SIDE_PELVIS_RETORVERSION,
                )

                addResult(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    resultTitleId = R.string.result_anteversion,
                    resultImageId = R.drawable.left_side_pelvis_anteversion,
                    skeletons = Skeletons.LEFT_SIDE_PELVIS_ANTEVERSION,
                )

                addCause(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    causeId = R.string.left_side_view_v2_pelvis_retroversion_cause,
                    consequenceId = R.string.left_side_view_v2_pelvis_retroversion_consequence,
                )

                addCause(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    causeId = R.string.left_side_view_v2_pelvis_anteversion_cause,
                    consequenceId = R.string.left_side_view_v2_pelvis_anteversion_consequence,
                )
            }
            // Tolerance 5.1f is shared with the ankle variable. A knee expression above its band
            // reports hyperextension and one below reports flexion.
            addVariable(Variable.LEFT_KNEE_ALIGNMENT, R.string.body_left_knee) {
                setDot(Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE)
                tolerance = 5.1f
                setAngle(Angle.LEFT_KNEE)

                addResult(
                    assertType = ExpressionAssertType.EQUALS,
                    resultTitleId = R.string.result_aligned,
                    resultImageId = R.drawable.left_side_knee_aligned,
                    skeletons = Skeletons.LEFT_SIDE_KNEE_ALIGNED,
                )

                addResult(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    resultTitleId = R.string.result_hyper_extended,
                    resultImageId = R.drawable.left_side_knee_hyperextended,
                    skeletons = Skeletons.LEFT_SIDE_KNEE_HYPEREXTENDED,
                )

                addResult(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    resultTitleId = R.string.result_flexed,
                    resultImageId = R.drawable.left_side_knee_flexed,
                    skeletons = Skeletons.LEFT_SIDE_KNEE_FLEXED,
                )

                addCause(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    causeId = R.string.left_side_view_v2_knee_hyperextended_cause,
                    consequenceId = R.string.left_side_view_v2_knee_hyperextended_consequence,
                )

                addCause(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    causeId = R.string.left_side_view_v2_knee_flexed_cause,
                    consequenceId = R.string.left_side_view_v2_knee_flexed_consequence,
                )
            }

            // BIGGER_THAN maps to plantar flexion and LOWER_THAN to dorsiflexion, the reverse
            // order of the words used for the knee.
            addVariable(Variable.LEFT_ANKLE_ALIGNMENT, R.string.body_left_ankle) {
                setDot(Dot.LATERAL_LEFT_MALLEOLUS)
                tolerance = 5.1f
                setAngle(Angle.LEFT_ANKLE)

                addResult(
                    assertType = ExpressionAssertType.EQUALS,
                    resultTitleId = R.string.result_aligned,
                    resultImageId = R.drawable.left_side_ankle_aligned,
                    skeletons = Skeletons.LEFT_SIDE_ANKLE_ALIGNED,
                )

                addResult(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    resultTitleId = R.string.result_plantar_flexion,
                    resultImageId = R.drawable.left_side_ankle_plantar_flexion,
                    skeletons = Skeletons.LEFT_SIDE_ANKLE_PLANTAR_FLEXION,
                )

                addResult(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    resultTitleId = R.string.result_dorsiflexion,
                    resultImageId = R.drawable.left_side_ankle_dorsiflexion,
                    skeletons = Skeletons.LEFT_SIDE_ANKLE_DORSIFLEXION,
                )

                addCause(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    causeId = R.string.left_side_view_v2_ankle_plantar_flexion_cause,
                    consequenceId = R.string.left_side_view_v2_ankle_plantar_flexion_consequence,
                )

                // consequenceId is null here, so this is the only cause in the file without a
                // consequence text, and any code reading causes has to accept a missing
                // consequence.
                addCause(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    causeId = R.string.left_side_view_v2_ankle_dorsiflexion_cause,
                    consequenceId = null,
                )
            }

            // Uses setDotAndSize with the anchor dot and a BIG snippet instead of setDot. No
            // setAngle call is made for this variable, unlike the four above.
            addVariable(Variable.VERTICAL_BODY_ALIGNMENT, R.string.body_vertical_alignment) {
                setDotAndSize(
                    dot = Dot.VERTICAL_BODY_ANCHOR,
                    sizeType = SnippetSizeType.BIG,
                )
                // At 1.2f this is the smallest tolerance of the six variables. The others are 3.2,
                // 4.9, 5.1, 5.1 and 5.4.
                tolerance = 1.2f

                addResult(
                    assertType = ExpressionAssertType.EQUALS,
                    resultTitleId = R.string.result_aligned,
                    resultImageId = R.drawable.left_side_vertical_body_aligned,
                    skeletons = Skeletons.LEFT_SIDE_VERTICAL_BODY_ALIGNED,
                )

                addResult(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    resultTitleId = R.string.result_forward_tilt,
                    resultImageId = R.drawable.left_side_vertical_body_forward_tilt,
                    skeletons = Skeletons.LEFT_SIDE_VERTICAL_BODY_FORWARD_TILT,
                )

                addResult(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    resultTitleId = R.string.result_posterior_tilt,
                    resultImageId = R.drawable.left_side_vertical_body_posterior_tilt,
                    skeletons = Skeletons.LEFT_SIDE_VERTICAL_BODY_POSTERIOR_TILT,
                )

                addCause(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    causeId = R.string.left_side_view_v2_vertical_body_alignment_foward_tilt_cause,
                    consequenceId = R.string.left_side_view_v2_vertical_body_alignment_foward_tilt_consequence,
                )

                addCause(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    causeId = R.string.left_side_view_v2_vertical_body_alignment_posterior_tilt_cause,
                    consequenceId = R.string.left_side_view_v2_vertical_body_alignment_posterior_tilt_consequence,
                )
            }

            // Snippet is centred on the trochanter with size BIG, and no angle is set. The aligned
            // result uses the same image and skeleton as the vertical body variable, while the two
            // tilt results use trunk-specific ones.
            addVariable(Variable.VERTICAL_TRUNK_ALIGNMENT, R.string.body_vertical_trunck_alignment) {
                setDotAndSize(Dot.LEFT_TROCHANTER, SnippetSizeType.BIG)
                tolerance = 3.2f

                addResult(
                    assertType = ExpressionAssertType.EQUALS,
                    resultTitleId = R.string.result_aligned,
                    resultImageId = R.drawable.left_side_vertical_body_aligned,
                    skeletons = Skeletons.LEFT_SIDE_VERTICAL_BODY_ALIGNED,
                )

                addResult(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    resultTitleId = R.string.result_forward_tilt,
                    resultImageId = R.drawable.left_side_vertical_trunk_forward_tilt,
                    skeletons = Skeletons.LEFT_SIDE_VERTICAL_TRUNK_FORWARD_TILT,
                )

                addResult(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    resultTitleId = R.string.result_posterior_tilt,
                    resultImageId = R.drawable.left_side_vertical_trunk_posterior_tilt,
                    skeletons = Skeletons.LEFT_SIDE_VERTICAL_TRUNK_POSTERIOR_TILT,
                )

                addCause(
                    assertType = ExpressionAssertType.BIGGER_THAN,
                    causeId = R.string.left_side_view_v2_vertical_trunk_alignment_foward_tilt_cause,
                    consequenceId = R.string.left_side_view_v2_vertical_trunk_alignment_foward_tilt_consequence,
                )

                addCause(
                    assertType = ExpressionAssertType.LOWER_THAN,
                    causeId = R.string.left_side_view_v2_vertical_trunk_alignment_posterior_tilt_cause,
                    consequenceId = R.string.left_side_view_v2_vertical_trunk_alignment_posterior_tilt_consequence,
                )
            }
        }

        // Adds both feet to a second group under the same outer builder, even though the dots and
        // angles above cover only the left side.
        addGroup(this@LeftSideV2PostureManagerBuilder, R.string.group_feet) {
            addFoot(Feet.LEFT_FOOT, R.string.label_left_foot)
            addFoot(Feet.RIGHT_FOOT, R.string.label_right_foot)
        }
    }

    /**
     * Declares two segments sharing the trochanter as an end. TRUNK runs from the acromion to the
     * trochanter, the same two dots as the upper half of the VERTICAL_TRUNK and LEFT_HIP angles.
     */
    override fun getSegmentBuilder(): SegmentRegistry = createSegments {
        addSegment(
            Segment.TRUNK,
            Dot.LEFT_ACROMION,
            Dot.LEFT_TROCHANTER,
        )

        // Runs from the trochanter straight to the malleolus and skips the knee, so this segment
        // stays a single line whatever the knee dot does.
        addSegment(
            Segment.MMII,
            Dot.LEFT_TROCHANTER,
            Dot.LATERAL_LEFT_MALLEOLUS,
        )
    }
}
