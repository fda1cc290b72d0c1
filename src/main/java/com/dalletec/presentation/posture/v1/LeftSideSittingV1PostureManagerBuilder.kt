/*
 * Defines the posture analysis for a seated subject seen from the left side. Pixel dots mark
 * anatomical points, and reference dots are derived above three of them. Angles span three dots
 * each and feed alignment variables, and each variable is the angle minus a neutral value. Result
 * rules then classify every variable against three outcomes. Shared Angle, Dot and Variable
 * constants link the overrides, so a constant renamed or dropped in one builder must be changed in
 * every builder that uses it.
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
import com.dalletec.business.posture.createAngles
import com.dalletec.business.posture.createDotConnections
import com.dalletec.business.posture.createDots
import com.dalletec.business.posture.createExpressions
import com.dalletec.business.posture.createPostureResult
import com.dalletec.business.posture.createSegments
import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.DotReference
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.constants.v1.LeftSideSittingV1ViewConstants.Angle
import com.dalletec.domain.posture.constants.v1.LeftSideSittingV1ViewConstants.Dot
import com.dalletec.domain.posture.constants.v1.LeftSideSittingV1ViewConstants.Variable
import com.dalletec.posture.R

/**
 * Holds no state of its own: every override returns a fresh object built by one of the create* DSL
 * helpers, so the builders can be read and changed independently as long as the shared constants
 * still line up.
 */
class LeftSideSittingV1PostureManagerBuilder : PostureInfoBuilder() {
    /**
     * Only the ear lobe is listed here, even though getDotBuilder registers nine pixel dots and
     * three reference dots.
     */
    override fun getDotOrder() = listOf(Dot.EAR_LOBE)

    override fun getFeatureInfo() = FeatureInfo(PostureFeatureId.LEFT_SIDE_SITTING_VIEW)

    /**
     * Each angle takes three dots and is bound to a Variable by withDelegateVariable. That
     * Variable gets its formula in getExpressionBuilder, which reads the angle back through the
     * same Angle constant, so adding an angle here also needs a matching equalsTo entry.
     */
    override fun getAngleRegistry(): AngleRegistry = createAngles {
        // Head angle runs from the reference dot above the ear lobe, through the ear lobe, to the
        // trochanter.
        withDelegateVariable(
            addAngle(
                Angle.HEAD,
                Dot.EAR_TOP_REFERENCE,
                Dot.EAR_LOBE,
                Dot.TROCHANTER
            ), Variable.HEAD_ALIGNMENT
        )
        withDelegateVariable(
            addAngle(
                Angle.SHOULDER,
                Dot.SHOULDER_TOP_REFERENCE,
                Dot.ACROMION,
                Dot.TROCHANTER
            ), Variable.SHOULDER_ALIGNMENT
        )
        // Elbow is one of two angles (with the knee) built only from anatomical dots; head,
        // shoulder and ankle each start at a TOP reference dot set up in getDotBuilder.
        withDelegateVariable(
            addAngle(
                Angle.ELBOW,
                Dot.ACROMION,
                Dot.LATERAL_ELBOW_EPICONDYLE,
                Dot.RADIAL_HEAD
            ), Variable.ELBOW_ALIGNMENT
        )
        withDelegateVariable(
            addAngle(
                Angle.KNEE,
                Dot.TROCHANTER,
                Dot.LATERAL_EPICONDYLE,
                Dot.LATERAL_MALLEOLUS
            ), Variable.KNEE_ALIGNMENT
        )
        withDelegateVariable(
            addAngle(
                Angle.ANKLE,
                Dot.FOOT_TOP_REFERENCE,
                Dot.CALCANEUS,
                Dot.DOT_TUBEROSITY_5TH_METATARSAL
            ), Variable.ANKLE_ALIGNMENT
        )
    }

    /**
     * Each variable is the angle read at a fixed AnglePosition minus a neutral value, so it is 0
     * at the neutral pose, positive above it and negative below. Example: a head angle of 188
     * gives 8 and one of 172 gives -8.
     */
    override fun getExpressionBuilder(): ExpressionBuilder = createExpressions {
        equalsTo(Variable.HEAD_ALIGNMENT) { getAngle(Angle.HEAD, AnglePosition.RIGHT) - 180 }
        equalsTo(Variable.SHOULDER_ALIGNMENT) {
            getAngle(
                Angle.SHOULDER,
                AnglePosition.RIGHT
            ) - 180
        }
        // Elbow, knee and ankle subtract 90 instead of 180. Elbow and ankle read the LEFT position
        // while the other three read RIGHT, so swapping a position changes which side of the angle
        // is measured. Example: an elbow angle of 100 yields 10.
        equalsTo(Variable.ELBOW_ALIGNMENT) { getAngle(Angle.ELBOW, AnglePosition.LEFT) - 90 }
        equalsTo(Variable.KNEE_ALIGNMENT) { getAngle(Angle.KNEE, AnglePosition.RIGHT) - 90 }
        equalsTo(Variable.ANKLE_ALIGNMENT) { getAngle(Angle.ANKLE, AnglePosition.LEFT) - 90 }
    }

    /**
     * Connections form one chain from ear lobe down to the fifth metatarsal, with the arm
     * branching off at the acromion.
     */
    override fun getConnectionBuilder(): DotConnectionBuilder = createDotConnections {
        addConnection(Dot.EAR_LOBE, Dot.ACROMION)
        // The acromion gets two partners in one call, joining it to both the trochanter and the
        // elbow epicondyle.
        addConnection(Dot.ACROMION, Dot.TROCHANTER, Dot.LATERAL_ELBOW_EPICONDYLE)
        addConnection(Dot.LATERAL_ELBOW_EPICONDYLE, Dot.RADIAL_HEAD)
        addConnection(Dot.TROCHANTER, Dot.LATERAL_EPICONDYLE)
        addConnection(Dot.LATERAL_EPICONDYLE, Dot.LATERAL_MALLEOLUS)
        addConnection(Dot.LATERAL_MALLEOLUS, Dot.CALCANEUS)
        addConnection(Dot.CALCANEUS, Dot.DOT_TUBEROSITY_5TH_METATARSAL)
    }

    /**
     * Each pixel dot takes a Dot constant, a label string resource and two integers. The second
     * integer grows from 3 at the ear to 15 at the foot, following the order of the body from top
     * to bottom.
     */
    override fun getDotBuilder(): DotBuilder = createDots {
        addPixelDot(
            Dot.EAR_LOBE,
            R.string.left_side_sitting_mastoid_process,
            11,
            3
        )
        addPixelDot(Dot.ACROMION, R.string.left_side_sitting_acromion, 11, 4)

        addPixelDot(
            Dot.LATERAL_ELBOW_EPICONDYLE,
            R.string.left_side_sitting_lateral_epicondyle_of_the_humeros,
            11,
            7
        )
        addPixelDot(
            Dot.RADIAL_HEAD,
            R.string.left_side_sitting_proc_estiloide,
            7,
            7
        )

        addPixelDot(
            Dot.TROCHANTER,
            R.string.left_side_sitting_trochanter,
            11,
            10
        )

        addPixelDot(
            Dot.LATERAL_EPICONDYLE,
            R.string.left_side_sitting_lateral_femoral_epicondyle,
            6,
            10
        )
        addPixelDot(
            Dot.LATERAL_MALLEOLUS,
            R.string.left_side_sitting_lateral_malleolus,
            6,
            14
        )

        addPixelDot(Dot.CALCANEUS, R.string.left_side_sitting_calcaneus, 7, 15)
        addPixelDot(
            Dot.DOT_TUBEROSITY_5TH_METATARSAL,
            R.string.left_side_sitting_5th_metatarsal_head,
            4,
            15
        )

        // Reference dots come after the pixel dots they are based on. Each one places a new dot on
        // the TOP side of an existing dot, here the ear lobe, so that the head angle has a first
        // point above the ear.
        addReferenceDot(
            Dot.EAR_TOP_REFERENCE,
            Dot.EAR_LOBE,
            DotReference.TOP,
            true
        )
        // Supplies the first point of the shoulder angle, above the acromion.
        addReferenceDot(
            Dot.SHOULDER_TOP_REFERENCE,
            Dot.ACROMION,
            DotReference.TOP,
            true
        )
        // Supplies the first point of the ankle angle, above the calcaneus.
        addReferenceDot(
            Dot.FOOT_TOP_REFERENCE,
            Dot.CALCANEUS,
            DotReference.TOP,
            true
        )
    }

    /**
     * A single results group holds five checks, one per alignment variable. Each check anchors its
     * outcome at one dot and maps the EQUALS, BIGGER_THAN and LOWER_THAN assertions to a label and
     * an illustration; the last argument of every addResult is null.
     */
    override fun getResultBuilder(): PostureResultBuilder = createPostureResult {
        group(R.string.group_results) {
            // For the head, a positive variable such as 8 (angle 188) falls under BIGGER_THAN and
            // reports retraction, while a negative one reports protrusion. The title reuses an
            // anterior_view string.
            checkAngleAlignment(Variable.HEAD_ALIGNMENT, R.string.anterior_view_head) {
                setAnchorDot(Dot.EAR_LOBE)
                addResult(
                    ExpressionAssertType.EQUALS,
                    R.string.result_aligned,
                    R.drawable.e_lateral_cabeca_alinhada,
                    null
                )
                addResult(
                    ExpressionAssertType.BIGGER_THAN,
                    R.string.result_retraction,
                    R.drawable.e_lateral_cabeca_retracao,
                    null
                )
                addResult(
                    ExpressionAssertType.LOWER_THAN,
                    R.string.result_protrusion,
                    R.drawable.e_lateral_cabeca_protusao,
                    null
                )
            }
            checkAngleAlignment(Variable.SHOULDER_ALIGNMENT, R.string.anterior_view_shoulders) {
                setAnchorDot(Dot.ACROMION)
                addResult(
                    ExpressionAssertType.EQUALS,
                    R.string.result_aligned,
                    R.drawable.e_lateral_ombro_alinhado,
                    null
                )
                addResult(
                    ExpressionAssertType.BIGGER_THAN,
                    R.string.result_retraction,
                    R.drawable.e_lateral_ombro_retracao,
                    null
                )
                addResult(
                    ExpressionAssertType.LOWER_THAN,
                    R.string.result_protrusion,
                    R.drawable.e_lateral_ombro_protusao,
                    null
                )
            }
            // For the elbow, BIGGER_THAN means extension and LOWER_THAN means flexion. Example: an
            // angle of 100 gives 10, which is reported as extended.
            checkAngleAlignment(Variable.ELBOW_ALIGNMENT, R.string.anterior_view_elbow) {
                setAnchorDot(Dot.LATERAL_ELBOW_EPICONDYLE)
                addResult(
                    ExpressionAssertType.EQUALS,
                    R.string.result_aligned,
                    R.drawable.e_sentado_cotovelo_alinhado,
                    null
                )
                addResult(
                    ExpressionAssertType.BIGGER_THAN,
                    R.string.result_extension,
                    R.drawable.e_sentado_cotovelo_estendido,
                    null
                )
                addResult(
                    ExpressionAssertType.LOWER_THAN,
                    R.string.result_flexion,
                    R.drawable.e_sentado_cotovelo_fletido,
                    null
                )
            }
            // The knee follows the same extension and flexion mapping, anchored at the lateral
            // femoral epicondyle.
            checkAngleAlignment(Variable.KNEE_ALIGNMENT, R.string.anterior_view_knee) {
                setAnchorDot(Dot.LATERAL_EPICONDYLE)
                addResult(
                    ExpressionAssertType.EQUALS,
                    R.string.result_aligned,
                    R.drawable.e_sentado_joelho_alinhado,
                    null
                )
                addResult(
                    ExpressionAssertType.BIGGER_THAN,
                    R.string.result_extension,
                    R.drawable.e_sentado_joelho_estendido,
                    null
                )
                addResult(
                    ExpressionAssertType.LOWER_THAN,
                    R.string.result_flexion,
                    R.drawable.e_sentado_joelho_fletido,
                    null
                )
            }
            // For the ankle, a variable above the neutral 90 reports plantar flexion and one below
            // it reports dorsiflexion, anchored at the calcaneus.
            checkAngleAlignment(Variable.ANKLE_ALIGNMENT, R.string.anterior_view_ankle) {
                setAnchorDot(Dot.CALCANEUS)
                addResult(
                    ExpressionAssertType.EQUALS,
                    R.string.result_aligned,
                    R.drawable.e_lateral_tornozelo_alinhado,
                    null
                )
                addResult(
                    ExpressionAssertType.BIGGER_THAN,
                    R.string.result_plantar_flexion,
                    R.drawable.e_lateral_tornozelo_flexaoplantar,
                    null
                )
                addResult(
                    ExpressionAssertType.LOWER_THAN,
                    R.string.result_dorsiflexion,
                    R.drawable.e_lateral_tornozelo_dorsiflexao,
                    null
                )
            }
        }
    }

    /**
     * No segments are defined, so this view returns an empty segment registry.
     */
    override fun getSegmentBuilder(): SegmentRegistry = createSegments { }
}
