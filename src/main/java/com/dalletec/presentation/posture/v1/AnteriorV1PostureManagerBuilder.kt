/*
 * Describes the anterior (front) posture view as declarative data for the PostureInfoBuilder base
 * class. Tracked keypoint indices become named dots, and extra reference and anchor dots are
 * derived from them. Triples of dots form angles, and each angle is turned into an alignment
 * variable by subtracting 90 or 180 degrees. The result groups classify those variables against
 * images and list segment lengths. The methods are linked only by the shared Dot, Angle, Variable
 * and Segment ids, so adding, renaming or removing an id means matching edits in every method that
 * names it.
 */
package com.dalletec.presentation.posture.v1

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
import com.dalletec.business.posture.PostureResultBuilder
import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.DotReference
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.constants.v1.AnteriorViewV1Constants.Angle
import com.dalletec.domain.posture.constants.v1.AnteriorViewV1Constants.Dot
import com.dalletec.domain.posture.constants.v1.AnteriorViewV1Constants.Segment
import com.dalletec.domain.posture.constants.v1.AnteriorViewV1Constants.Variable
import com.dalletec.posture.R

/**
 * Keeps no state of its own; each override builds and returns a fresh description through the
 * create* DSL helpers, which the base class consumes.
 */
internal class AnteriorV1PostureManagerBuilder : PostureInfoBuilder() {
  // Maps each dot to its PoseNet keypoint index
  override fun getDotPoseNetPairList() = createDotPoseNetPair {
    // The indices come in side pairs where the right-side dot is always one above its left
    // counterpart (8/7, 12/11, 14/13, 16/15, 24/23, 26/25, 28/27), so mirroring a side means
    // swapping both numbers of a pair. Only these fourteen dots are fed from keypoints; reference
    // and anchor dots are computed instead.
    addSize(Dot.RIGHT_EAR_LOBE, 8)
    addSize(Dot.LEFT_EAR_LOBE, 7)
    addSize(Dot.RIGHT_SHOULDER, 12)
    addSize(Dot.LEFT_SHOULDER, 11)
    addSize(Dot.ARTICULAR_CENTER_RIGHT_ELBOW, 14)
    addSize(Dot.ARTICULAR_CENTER_LEFT_ELBOW, 13)
    addSize(Dot.RIGHT_HAND, 16)
    addSize(Dot.LEFT_HAND, 15)
    addSize(Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE, 24)
    addSize(Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE, 23)
    addSize(Dot.RIGHT_KNEE_PATELLA, 26)
    addSize(Dot.LEFT_KNEE_PATELLA, 25)
    addSize(Dot.BETWEEN_RIGHT_MALLEOLUS, 28)
    addSize(Dot.BETWEEN_LEFT_MALLEOLUS, 27)
  }

  /**
   * Returns just the two ear lobe dots, left first; no other dot appears in this list.
   */
  override fun getDotOrder(): List<Enum<*>> {
    return listOf(Dot.LEFT_EAR_LOBE, Dot.RIGHT_EAR_LOBE)
  }

  override fun getFeatureInfo(): FeatureInfo {
    // Positional flags: only the fifth of the six booleans is true for this view, so keep the
    // argument order intact when editing.
    return FeatureInfo(
        PostureFeatureId.ANTERIOR_VIEW,
        false,
        false,
        false,
        true,
        false,
        false,
    )
  }

  /**
   * In every createAngle call the middle dot is the joint the other two meet at, for example the
   * elbow between shoulder and hand. Each reference dot used as a first argument is built from
   * that same middle dot in onCreateDots. withDelegateVariable ties the angle to the Variable
   * whose formula sits in onCreateCalculation.
   */
  override fun onCreateAngles() = createAngles {
    withDelegateVariable(
        createAngle(Angle.HEAD, Dot.RIGHT_EAR_LOBE_TOP_REFERENCE, Dot.RIGHT_EAR_LOBE, Dot.LEFT_EAR_LOBE),
        Variable.HEAD_ALIGNMENT
    )
    withDelegateVariable(
        createAngle(Angle.SHOULDERS, Dot.RIGHT_SHOULDER_TOP_REFERENCE, Dot.RIGHT_SHOULDER, Dot.LEFT_SHOULDER),
        Variable.SHOULDERS_ALIGNMENT
    )
    withDelegateVariable(
        createAngle(Angle.LEFT_ARM, Dot.LEFT_ARM_LEFT_REFERENCE, Dot.LEFT_SHOULDER, Dot.ARTICULAR_CENTER_LEFT_ELBOW),
        Variable.LEFT_ARM_ALIGNMENT
    )
    withDelegateVariable(
        createAngle(
            Angle.RIGHT_ARM, Dot.RIGHT_ARM_LEFT_REFERENCE, Dot.RIGHT_SHOULDER, Dot.ARTICULAR_CENTER_RIGHT_ELBOW
        ),
        Variable.RIGHT_ARM_ALIGNMENT
    )
    withDelegateVariable(
        createAngle(Angle.LEFT_FOREARM, Dot.LEFT_SHOULDER, Dot.ARTICULAR_CENTER_LEFT_ELBOW, Dot.LEFT_HAND),
        Variable.LEFT_FOREARM_ALIGNMENT
    )
    withDelegateVariable(
        createAngle(Angle.RIGHT_FOREARM, Dot.RIGHT_SHOULDER, Dot.ARTICULAR_CENTER_RIGHT_ELBOW, Dot.RIGHT_HAND),
        Variable.RIGHT_FOREARM_ALIGNMENT
    )
    withDelegateVariable(
        createAngle(
            Angle.PELVIS,
            Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE_TOP_REFERENCE,
            Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE,
            Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE
        ),
        Variable.PELVIS_ALIGNMENT
    )
    withDelegateVariable(
        createAngle(
            Angle.LEFT_KNEE, Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE, Dot.LEFT_KNEE_PATELLA, Dot.BETWEEN_LEFT_MALLEOLUS
        ),
        Variable.LEFT_KNEE_ALIGNMENT
    )
    withDelegateVariable(
        createAngle(
            Angle.RIGHT_KNEE, Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE, Dot.RIGHT_KNEE_PATELLA, Dot.BETWEEN_RIGHT_MALLEOLUS
        ),
        Variable.RIGHT_KNEE_ALIGNMENT
    )
    // LEFT_LEG and RIGHT_LEG are plain angles with no delegate variable. They have no formula in
    // onCreateCalculation and no check in onCreateResult.
    addAngle(
        Angle.LEFT_LEG,
        Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE_TOP_REFERENCE,
        Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE,
        Dot.LEFT_KNEE_PATELLA,
        false
    )
    addAngle(
        Angle.RIGHT_LEG,
        Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE_TOP_REFERENCE,
        Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE,
        Dot.RIGHT_KNEE_PATELLA,
        false
    )
  }

  /**
   * Each of the nine delegate variables gets exactly one formula here. Angles measured against a
   * top or side reference dot subtract 90, while angles along a limb chain (knees, forearms)
   * subtract 180, so a value of 0 marks the neutral pose in both cases.
   */
  override fun onCreateCalculation() = createExpressions {
    // Example: a head angle of 93 read at the RIGHT position gives HEAD_ALIGNMENT = 3, and exactly
    // 90 gives 0.
    equalsTo(Variable.HEAD_ALIGNMENT) { getAngle(Angle.HEAD, AnglePosition.RIGHT) - 90 }
    // Example: a left knee angle of 176 gives -4; a straight 180 gives 0. The LEFT position is
    // read here but RIGHT for the right knee.
    equalsTo(Variable.LEFT_KNEE_ALIGNMENT) { getAngle(Angle.LEFT_KNEE, AnglePosition.LEFT) - 180 }
    equalsTo(Variable.RIGHT_KNEE_ALIGNMENT) { getAngle(Angle.RIGHT_KNEE, AnglePosition.RIGHT) - 180 }
    equalsTo(Variable.SHOULDERS_ALIGNMENT) { getAngle(Angle.SHOULDERS, AnglePosition.RIGHT) - 90 }
    equalsTo(Variable.LEFT_ARM_ALIGNMENT) { getAngle(Angle.LEFT_ARM, AnglePosition.RIGHT) - 90 }
    // Unlike the left arm, the right arm and right forearm read the LEFT position of their angles.
    equalsTo(Variable.RIGHT_ARM_ALIGNMENT) { getAngle(Angle.RIGHT_ARM, AnglePosition.LEFT) - 90 }
    equalsTo(Variable.LEFT_FOREARM_ALIGNMENT) { getAngle(Angle.LEFT_FOREARM, AnglePosition.RIGHT) - 180 }
    equalsTo(Variable.RIGHT_FOREARM_ALIGNMENT) { getAngle(Angle.RIGHT_FOREARM, AnglePosition.LEFT) - 180 }
    equalsTo(Variable.PELVIS_ALIGNMENT) { getAngle(Angle.PELVIS, AnglePosition.RIGHT) - 90 }
  }

  /**
   * Pairs draw single links; calls with a third dot extend the link to that dot as well.
   */
  override fun onCreateDotConnections() = createDotConnections {
    addConnection(Dot.LEFT_EAR_LOBE, Dot.RIGHT_EAR_LOBE, Dot.RIGHT_EAR_LOBE_TOP_REFERENCE)
    addConnection(Dot.LEFT_SHOULDER, Dot.RIGHT_SHOULDER, Dot.ARTICULAR_CENTER_LEFT_ELBOW)
    addConnection(Dot.ARTICULAR_CENTER_LEFT_ELBOW, Dot.LEFT_HAND)
    addConnection(Dot.RIGHT_SHOULDER, Dot.ARTICULAR_CENTER_RIGHT_ELBOW)
    addConnection(Dot.ARTICULAR_CENTER_RIGHT_ELBOW, Dot.RIGHT_HAND)
    addConnection(Dot.LEFT_SHOULDER, Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE)
    addConnection(Dot.RIGHT_SHOULDER, Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE)
    addConnection(Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE, Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE, Dot.LEFT_KNEE_PATELLA)
    addConnection(Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE, Dot.RIGHT_KNEE_PATELLA)
    addConnection(Dot.LEFT_KNEE_PATELLA, Dot.BETWEEN_LEFT_MALLEOLUS)
    addConnection(Dot.RIGHT_KNEE_PATELLA, Dot.BETWEEN_RIGHT_MALLEOLUS)
  }

  /**
   * Coordinates are layout points for each dot. Right-side dots sit at smaller x (5, 7, 8) than
   * left-side ones (10, 11, 13), and y grows from the ears (1) down to the malleoli (17). Only
   * these point dots carry a label string.
   */
  override fun onCreateDots() = createDots {
    addPointDot(Dot.RIGHT_EAR_LOBE, R.string.anterior_view_dot_right_ear_lobe, PointF(8f, 1f))
    addPointDot(Dot.LEFT_EAR_LOBE, R.string.anterior_view_dot_left_ear_lobe, PointF(10f, 1f))
    addPointDot(Dot.RIGHT_SHOULDER, R.string.anterior_view_dot_right_shoulder, PointF(5f, 3f))
    addPointDot(Dot.LEFT_SHOULDER, R.string.anterior_view_dot_left_shoulder, PointF(13f, 3f))
    addPointDot(
        Dot.ARTICULAR_CENTER_RIGHT_ELBOW,
        R.string.anterior_view_dot_articular_center_right_elbow,
        PointF(5f, 6f)
    )
    addPointDot(
        Dot.ARTICULAR_CENTER_LEFT_ELBOW,
        R.string.anterior_view_dot_articular_center_left_elbow,
        PointF(13f, 6f)
    )
    addPointDot(Dot.RIGHT_HAND, R.string.anterior_view_dot_right_hand, PointF(5f, 9f))
    addPointDot(Dot.LEFT_HAND, R.string.anterior_view_dot_left_hand, PointF(13f, 9f))
    addPointDot(
        Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE, R.string.anterior_view_dot_right_anterior_sup_iliac_spine, PointF(7f, 9f)
    )
    addPointDot(
        Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE, R.string.anterior_view_dot_left_anterior_sup_iliac_spine, PointF(11f, 9f)
    )
    addPointDot(Dot.RIGHT_KNEE_PATELLA, R.string.anterior_view_dot_right_knee_patella, PointF(7f, 13f))
    addPointDot(Dot.LEFT_KNEE_PATELLA, R.string.anterior_view_dot_left_knee_patella, PointF(11f, 13f))
    addPointDot(Dot.BETWEEN_RIGHT_MALLEOLUS, R.string.anterior_view_dot_between_right_malleolus, PointF(7f, 17f))
    addPointDot(Dot.BETWEEN_LEFT_MALLEOLUS, R.string.anterior_view_dot_between_left_malleolus, PointF(11f, 17f))
    // Reference dots have no coordinates of their own: each is placed relative to the named base
    // dot in the given DotReference direction. The angle definitions rely on them as their first
    // arm.
    addReferenceDot(Dot.RIGHT_EAR_LOBE_TOP_REFERENCE, Dot.RIGHT_EAR_LOBE, DotReference.TOP, true)
    addReferenceDot(Dot.RIGHT_SHOULDER_TOP_REFERENCE, Dot.RIGHT_SHOULDER, DotReference.TOP, true)
    addReferenceDot(
        Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE_TOP_REFERENCE, Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE, DotReference.TOP, true
    )
    // Unlike the other reference dots, this one passes false as its last argument.
    addReferenceDot(
        Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE_TOP_REFERENCE, Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE, DotReference.TOP, false
    )
    addReferenceDot(Dot.RIGHT_ARM_LEFT_REFERENCE, Dot.RIGHT_SHOULDER, DotReference.LEFT, true)
    addReferenceDot(Dot.LEFT_ARM_LEFT_REFERENCE, Dot.LEFT_SHOULDER, DotReference.RIGHT, true)
    // Each anchor dot is defined by two existing dots. The result checks below use anchors through
    // withAnchor, and every anchor declared here is used by one of them.
    addAnchorDot(Dot.SHOULDERS_MIDDLE_ANCHOR, Dot.LEFT_SHOULDER, Dot.RIGHT_SHOULDER)
    addAnchorDot(Dot.EARS_MIDDLE_ANCHOR, Dot.LEFT_EAR_LOBE, Dot.RIGHT_EAR_LOBE)
    addAnchorDot(Dot.PELVIS_MIDDLE_ANCHOR, Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE, Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE)
    addAnchorDot(Dot.LEFT_ARM_MIDDLE_ANCHOR, Dot.LEFT_SHOULDER, Dot.ARTICULAR_CENTER_LEFT_ELBOW)
    addAnchorDot(Dot.RIGHT_ARM_MIDDLE_ANCHOR, Dot.RIGHT_SHOULDER, Dot.ARTICULAR_CENTER_RIGHT_ELBOW)
  }

  override fun onCreateResult(): PostureResultBuilder {
    return createPostureResult {
      // this@AnteriorV1PostureManagerBuilder is needed because plain this inside the
      // createPostureResult lambda refers to the DSL receiver, not to this builder.
      group(featureInfoRegistry = this@AnteriorV1PostureManagerBuilder, labelResId = R.string.group_results) {
        // Each check reads one alignment variable and offers three outcomes keyed by EQUALS,
        // BIGGER_THAN and LOWER_THAN. With the formulas above, a head angle of 93 yields +3, which
        // falls under BIGGER_THAN and is paired with the left lateral bending image. Only seven of
        // the nine variables are checked here; the forearm variables are computed but never
        // listed.
        checkAngleAlignment(Variable.HEAD_ALIGNMENT, R.string.anterior_view_head) {
          withAnchor(Dot.EARS_MIDDLE_ANCHOR)
          setAngle(Angle.HEAD)
          addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.cabeca_alinhada, null)
          addResult(
              ExpressionAssertType.BIGGER_THAN, R.string.result_left_lateral_bending,
              R.drawable.cabeca_inclinada_e,
              null,
          )
          addResult(
              ExpressionAssertType.LOWER_THAN,
              R.string.result_right_lateral_bending,
              R.drawable.cabeca_inclinada_d,
              null,
          )
        }
        checkAngleAlignment(Variable.SHOULDERS_ALIGNMENT, R.string.anterior_view_shoulders) {
          withAnchor(Dot.SHOULDERS_MIDDLE_ANCHOR)
          setAngle(Angle.SHOULDERS)
          addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.anterior_ombros_alinhados, null)
          addResult(
              ExpressionAssertType.BIGGER_THAN, R.string.result_elevation_to_the_right,
              R.drawable.anterior_ombro_elevado_d,
              null,
          )
          addResult(
              ExpressionAssertType.LOWER_THAN, R.string.result_elevation_to_the_left,
              R.drawable.anterior_ombro_elevado_e,
              null,
          )
        }
        checkAngleAlignment(Variable.RIGHT_ARM_ALIGNMENT, R.string.anterior_view_right_arm) {
          withAnchor(Dot.RIGHT_ARM_MIDDLE_ANCHOR)
          // The arm checks set tolerance to 8; the head, shoulders, pelvis and knee checks leave
          // tolerance at whatever the builder provides by default.
          tolerance = 8f
          setAngle(Angle.RIGHT_ARM)
          addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.anterior_braco_alinhado_d, null)
          addResult(
              ExpressionAssertType.BIGGER_THAN, R.string.result_adduced,
              R.drawable.anterior_braco_abduzido_d,
              null,
          )
          addResult(
              ExpressionAssertType.LOWER_THAN, R.string.result_abducted,
              R.drawable.anterior_braco_abduzido_d,
              null,
          )
        }
        checkAngleAlignment(Variable.LEFT_ARM_ALIGNMENT, R.string.anterior_view_left_arm) {
          withAnchor(Dot.LEFT_ARM_MIDDLE_ANCHOR)
          tolerance = 8f
          setAngle(Angle.LEFT_ARM)
          addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.anterior_braco_alinhado_e, null)
          addResult(
              ExpressionAssertType.BIGGER_THAN, R.string.result_adduced,
              R.drawable.anterior_braco_abduzido_e,
              null,
          )
          addResult(
              ExpressionAssertType.LOWER_THAN, R.string.result_abducted,
              R.drawable.anterior_braco_abduzido_e,
              null,
          )
        }
        checkAngleAlignment(Variable.PELVIS_ALIGNMENT, R.string.anterior_view_pelvis) {
          withAnchor(Dot.PELVIS_MIDDLE_ANCHOR)
          setAngle(Angle.PELVIS)
          addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.anterior_pelve_alinhada, null)
          addResult(
              ExpressionAssertType.BIGGER_THAN, R.string.result_elevation_to_the_right,
              R.drawable.anterior_pelve_inclinada_d,
              null,
          )
          addResult(
              ExpressionAssertType.LOWER_THAN, R.string.result_elevation_to_the_left,
              R.drawable.anterior_pelve_inclinada_e,
              null,
          )
        }
        checkAngleAlignment(Variable.RIGHT_KNEE_ALIGNMENT, R.string.anterior_view_right_knee) {
          // The knee checks anchor on the angle id itself rather than on an anchor dot.
          withAnchor(Angle.RIGHT_KNEE)
          setAngle(Angle.RIGHT_KNEE)
          addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.anterior_joelhos_alinhados, null)
          addResult(ExpressionAssertType.BIGGER_THAN, R.string.result_valgus, R.drawable.anterior_joelho_valgo_d, null)
          addResult(ExpressionAssertType.LOWER_THAN, R.string.result_varus, R.drawable.anterior_joelho_varo_d, null)
        }
        checkAngleAlignment(Variable.LEFT_KNEE_ALIGNMENT, R.string.anterior_view_left_knee) {
          withAnchor(Angle.LEFT_KNEE)
          setAngle(Angle.LEFT_KNEE)
          addResult(ExpressionAssertType.EQUALS, R.string.result_aligned, R.drawable.anterior_joelhos_alinhados, null)
          addResult(ExpressionAssertType.BIGGER_THAN, R.string.result_valgus, R.drawable.anterior_joelho_valgo_e, null)
          addResult(ExpressionAssertType.LOWER_THAN, R.string.result_varus, R.drawable.anterior_joelho_varo_e, null)
        }
      }
      // Lists all fourteen segments declared in onCreateSegments, each exactly once, with its
      // label. A segment added there needs a line here to be shown.
      group(featureInfoRegistry = this@AnteriorV1PostureManagerBuilder, labelResId = R.string.group_segments) {
        addSegmentLength(Segment.SHOULDERS, R.string.anterior_view_shoulder_length)
        addSegmentLength(Segment.TOP_RIGHT_LIMB, R.string.anterior_view_top_right_limb_length)
        addSegmentLength(Segment.TOP_LEFT_LIMB, R.string.anterior_view_top_left_limb_length)
        addSegmentLength(Segment.RIGHT_ARM, R.string.anterior_view_right_arm_length)
        addSegmentLength(Segment.LEFT_ARM, R.string.anterior_view_left_arm_length)
        addSegmentLength(Segment.RIGHT_FOREARM, R.string.anterior_view_right_forearm_length)
        addSegmentLength(Segment.LEFT_FOREARM, R.string.anterior_view_left_forearm_length)
        addSegmentLength(Segment.LOWER_RIGHT_LIMB, R.string.anterior_view_lower_right_limb_length)
        addSegmentLength(Segment.LOWER_LEFT_LIMB, R.string.anterior_view_lower_left_limb_length)
        addSegmentLength(Segment.PELVIS, R.string.anterior_view_pelvis_length)
        addSegmentLength(Segment.RIGHT_THIGH, R.string.anterior_view_right_thigh_length)
        addSegmentLength(Segment.LEFT_THIGH, R.string.anterior_view_left_thigh_length)
        addSegmentLength(Segment.RIGHT_LEG, R.string.anterior_view_right_leg_length)
        addSegmentLength(Segment.LEFT_LEG, R.string.anterior_view_left_leg_length)
      }
    }
  }

  /**
   * Segments are ordered dot chains: two-dot calls span a single link, while RIGHT_ARM, LEFT_ARM,
   * RIGHT_LEG and LEFT_LEG pass through a middle joint (elbow or knee patella) on the way to the
   * end dot.
   */
  override fun onCreateSegments() = createSegments {
    addSegment(Segment.TOP_RIGHT_LIMB, Dot.LEFT_SHOULDER, Dot.RIGHT_SHOULDER)
    addSegment(Segment.TOP_LEFT_LIMB, Dot.LEFT_SHOULDER, Dot.RIGHT_SHOULDER)
    addSegment(Segment.SHOULDERS, Dot.LEFT_SHOULDER, Dot.RIGHT_SHOULDER)
    addSegment(Segment.RIGHT_ARM, Dot.RIGHT_SHOULDER, Dot.ARTICULAR_CENTER_RIGHT_ELBOW, Dot.RIGHT_HAND)
    addSegment(Segment.LEFT_ARM, Dot.LEFT_SHOULDER, Dot.ARTICULAR_CENTER_LEFT_ELBOW, Dot.LEFT_HAND)
    addSegment(Segment.RIGHT_FOREARM, Dot.ARTICULAR_CENTER_RIGHT_ELBOW, Dot.RIGHT_HAND)
    addSegment(Segment.LEFT_FOREARM, Dot.ARTICULAR_CENTER_LEFT_ELBOW, Dot.LEFT_HAND)
    addSegment(Segment.LOWER_RIGHT_LIMB, Dot.RIGHT_SHOULDER, Dot.ARTICULAR_CENTER_RIGHT_ELBOW)
    addSegment(Segment.LOWER_LEFT_LIMB, Dot.LEFT_SHOULDER, Dot.ARTICULAR_CENTER_LEFT_ELBOW)
    addSegment(Segment.PELVIS, Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE, Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE)
    addSegment(Segment.RIGHT_THIGH, Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE, Dot.RIGHT_KNEE_PATELLA)
    addSegment(Segment.LEFT_THIGH, Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE, Dot.LEFT_KNEE_PATELLA)
    addSegment(
        Segment.RIGHT_LEG, Dot.RIGHT_ANTERIOR_SUP_ILIAC_SPINE, Dot.RIGHT_KNEE_PATELLA, Dot.BETWEEN_RIGHT_MALLEOLUS
    )
    addSegment(
        Segment.LEFT_LEG, Dot.LEFT_ANTERIOR_SUP_ILIAC_SPINE, Dot.LEFT_KNEE_PATELLA, Dot.BETWEEN_LEFT_MALLEOLUS
    )
  }
}
