/*
 * Configures the anterior-view v2 posture feature by overriding PostureManagerBuilderBase to
 * supply its dot sizes, dot order, 3D body-part links, angles, expressions, connections, dots,
 * result groups and segments. Sizes, body-part links and angles are declared inline against the
 * AnteriorViewV2Constants enums. Skeleton, expression, connection, dot, segment and group contents
 * are handed to the onCreate hooks at the end of the class. Each create or get method wraps a
 * builder and calls its hook, so those hooks run only when the base class asks for that builder.
 * The class has no fields, so its output depends only on these declarations.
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
import com.dalletec.business.posture.FeatureInfo
import com.dalletec.business.posture.AngleRegistry
import com.dalletec.business.posture.BodyPartsBuilder
import com.dalletec.business.posture.DotBuilder
import com.dalletec.business.posture.DotConnectionBuilder
import com.dalletec.business.posture.ExpressionBuilder
import com.dalletec.presentation.posture.v2.PostureManagerBuilderBase
import com.dalletec.business.posture.PostureResultBuilder
import com.dalletec.business.posture.PostureResultBuilder.GroupBuilder
import com.dalletec.business.posture.SegmentRegistry
import com.dalletec.business.posture.SizeBuilder
import com.dalletec.business.posture.SkeletonPartRegistry
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Angle
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Dot
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Variable
import com.dalletec.domain.posture.skeleton3d.BodyPartDot

/**
 * Suppresses the MagicNumber lint check, which would otherwise flag the bare integers that
 * createSizeBuilder passes to addSize.
 */
@Suppress("MagicNumber")
class AnteriorV2PostureManagerBuilder : PostureManagerBuilderBase() {

  /**
   * Creates an empty SkeletonPartRegistry and lets onCreateSkeleton3DCalculationMap fill it inside
   * apply, which returns that same registry; changing the hook changes the 3D map without touching
   * this method.
   */
  override fun createSkeletonPartBuilder(): SkeletonPartRegistry {
    return SkeletonPartRegistry().apply {
      onCreateSkeleton3DCalculationMap(this)
    }
  }

  /**
   * Pairs each anatomical dot with an integer through addSize, with the right side listed before
   * the left in every pair. createBodyPartsBuilder maps the same fourteen dots, so the two lists
   * line up dot for dot.
   */
  override fun createSizeBuilder(): SizeBuilder {
    return createDotPoseNetPair {
      addSize(Dot.TRAGUS_OF_THE_RIGHT_EAR, 8)
      addSize(Dot.TRAGUS_OF_THE_LEFT_EAR, 7)
      addSize(Dot.RIGHT_ACHROMIUM, 12)
      addSize(Dot.LEFT_ACHROMIUM, 11)
      addSize(Dot.CENTER_OF_RIGHT_ELBOW, 14)
      addSize(Dot.CENTER_OF_LEFT_ELBOW, 13)
      addSize(Dot.CENTER_OF_THE_RIGHT_WRIST, 16)
      addSize(Dot.CENTER_OF_THE_LEFT_WRIST, 15)
      addSize(Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE, 24)
      addSize(Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE, 23)
      addSize(Dot.CENTER_OF_THE_RIGHT_PATELLA, 26)
      addSize(Dot.CENTER_OF_THE_LEFT_PATELLA, 25)
      addSize(Dot.BETWEEN_THE_MALLEOLI_RIGHT_SIDE, 28)
      addSize(Dot.BETWEEN_THE_MALLEOLI_LEFT_SIDE, 27)
    }
  }

  /**
   * Lists only the two tragus dots, right ear first; no other dot appears in this order.
   */
  override fun getDotOrder(): List<Enum<*>> {
    return listOf(
        Dot.TRAGUS_OF_THE_RIGHT_EAR,
        Dot.TRAGUS_OF_THE_LEFT_EAR,
    )
  }

  /**
   * Identifies this configuration as ANTERIOR_VIEW_V2 and turns on the example, 3D, IA and
   * feet-angle flags, with the anterior-view disclaimer string as its resource.
   */
  override fun getFeatureInfo(): FeatureInfo {
    return FeatureInfo(
        PostureFeatureId.ANTERIOR_VIEW_V2,
        showExample = true,
        has3D = true,
        hasIA = true,
        canChangeFeetAngle = true,
        disclaimerRes = com.dalletec.posture.R.string.posture_result_disclaimer_anterior_view,
    )
  }

  /**
   * Links each 2D dot to one BodyPartDot: acromium to ARM, elbow to FOREARM, patella to TIBIA;
   * wrist, iliac spine and malleoli dots use the anterior variants of the hand, pelvis and ROTFOOT
   * dots.
   */
  override fun createBodyPartsBuilder(): BodyPartsBuilder {
    return create3DBodyPartLinkMap {
      addBodyPartDot(
          Dot.TRAGUS_OF_THE_RIGHT_EAR,
          BodyPartDot.RIGHT_HEAD_DOT,
      )
      addBodyPartDot(
          Dot.TRAGUS_OF_THE_LEFT_EAR,
          BodyPartDot.LEFT_HEAD_DOT,
      )
      addBodyPartDot(
          Dot.RIGHT_ACHROMIUM,
          BodyPartDot.RIGHT_ARM_DOT,
      )
      addBodyPartDot(
          Dot.LEFT_ACHROMIUM,
          BodyPartDot.LEFT_ARM_DOT,
      )
      addBodyPartDot(
          Dot.CENTER_OF_RIGHT_ELBOW,
          BodyPartDot.RIGHT_FOREARM_DOT,
      )
      addBodyPartDot(
          Dot.CENTER_OF_LEFT_ELBOW,
          BodyPartDot.LEFT_FOREARM_DOT,
      )
      addBodyPartDot(
          Dot.CENTER_OF_THE_RIGHT_WRIST,
          BodyPartDot.RIGHT_HAND_ANTERIOR_DOT,
      )
      addBodyPartDot(
          Dot.CENTER_OF_THE_LEFT_WRIST,
          BodyPartDot.LEFT_HAND_ANTERIOR_DOT,
      )
      addBodyPartDot(
          Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
          BodyPartDot.J_PELVIS_ANTERIOR_RIGHT_DOT,
      )
      addBodyPartDot(
          Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
          BodyPartDot.J_PELVIS_ANTERIOR_LEFT_DOT,
      )
      addBodyPartDot(
          Dot.CENTER_OF_THE_RIGHT_PATELLA,
          BodyPartDot.RIGHT_TIBIA_DOT,
      )
      addBodyPartDot(
          Dot.CENTER_OF_THE_LEFT_PATELLA,
          BodyPartDot.LEFT_TIBIA_DOT,
      )
      addBodyPartDot(
          Dot.BETWEEN_THE_MALLEOLI_RIGHT_SIDE,
          BodyPartDot.RIGHT_ROTFOOT_ANTERIOR_DOT,
      )
      addBodyPartDot(
          Dot.BETWEEN_THE_MALLEOLI_LEFT_SIDE,
          BodyPartDot.LEFT_ROTFOOT_ANTERIOR_DOT,
      )
    }
  }

  /**
   * Each addAngle takes an Angle id and three dots. For the head, shoulders and pelvis the first
   * dot is a TOP_REFERENCE dot rather than a landmark, and assignVariable binds the returned angle
   * to the named Variable.
   */
  override fun getAngleRegistry(): AngleRegistry {
    return createAngles {
      assignVariable(
          addAngle(
              Angle.HEAD,
              Dot.TRAGUS_OF_THE_EAR_TOP_REFERENCE,
              Dot.TRAGUS_OF_THE_RIGHT_EAR,
              Dot.TRAGUS_OF_THE_LEFT_EAR,
          ),
          Variable.HEAD_ALIGNMENT,
      )
      assignVariable(
          addAngle(
              Angle.SHOULDERS,
              Dot.ACHROMIUM_TOP_REFERENCE,
              Dot.RIGHT_ACHROMIUM,
              Dot.LEFT_ACHROMIUM,
          ),
          Variable.SHOULDERS_ALIGNMENT,
      )
      // addLimbAngle uses the same reference-first dot order with a trailing false flag; both arm
      // angles pass false.
      assignVariable(
          addLimbAngle(
              Angle.LEFT_ARM,
              Dot.LEFT_ARM_TOP_REFERENCE,
              Dot.LEFT_ACHROMIUM,
              Dot.CENTER_OF_LEFT_ELBOW,
              false,
          ),
          Variable.LEFT_ARM_ALIGNMENT,
      )
      assignVariable(
          addLimbAngle(
              Angle.RIGHT_ARM,
              Dot.RIGHT_ARM_TOP_REFERENCE,
              Dot.RIGHT_ACHROMIUM,
              Dot.CENTER_OF_RIGHT_ELBOW,
              false,
          ),
          Variable.RIGHT_ARM_ALIGNMENT,
      )
      // Forearm angles use three body landmarks and no reference dot: acromium, elbow, then wrist
      // of the same side.
      assignVariable(
          addAngle(
              Angle.LEFT_FOREARM,
              Dot.LEFT_ACHROMIUM,
              Dot.CENTER_OF_LEFT_ELBOW,
              Dot.CENTER_OF_THE_LEFT_WRIST,
          ),
          Variable.LEFT_FOREARM_ALIGNMENT,
      )
      assignVariable(
          addAngle(
              Angle.RIGHT_FOREARM,
              Dot.RIGHT_ACHROMIUM,
              Dot.CENTER_OF_RIGHT_ELBOW,
              Dot.CENTER_OF_THE_RIGHT_WRIST,
          ),
          Variable.RIGHT_FOREARM_ALIGNMENT,
      )
      assignVariable(
          addAngle(
              Angle.PELVIS,
              Dot.ILIAC_SPINE_TOP_REFERENCE,
              Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
              Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
          ),
          Variable.PELVIS_ALIGNMENT,
      )
      // Knee angles likewise use only landmarks: iliac spine, patella, then the malleoli dot of
      // the same side.
      assignVariable(
          addAngle(
              Angle.LEFT_KNEE,
              Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
              Dot.CENTER_OF_THE_LEFT_PATELLA,
              Dot.BETWEEN_THE_MALLEOLI_LEFT_SIDE,
          ),
          Variable.LEFT_KNEE_ALIGNMENT,
      )
      assignVariable(
          addAngle(
              Angle.RIGHT_KNEE,
              Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
              Dot.CENTER_OF_THE_RIGHT_PATELLA,
              Dot.BETWEEN_THE_MALLEOLI_RIGHT_SIDE,
          ),
          Variable.RIGHT_KNEE_ALIGNMENT,
      )
      // The two leg angles are registered without assignVariable, so unlike every other angle here
      // they have no Variable bound in this registry.
      addLimbAngle(
          Angle.LEFT_LEG,
          Dot.LEFT_LEG_TOP_REFERENCE,
          Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
          Dot.CENTER_OF_THE_LEFT_PATELLA,
          false,
      )
      addLimbAngle(
          Angle.RIGHT_LEG,
          Dot.RIGHT_LEG_TOP_REFERENCE,
          Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
          Dot.CENTER_OF_THE_RIGHT_PATELLA,
          false,
      )
    }
  }

  /**
   * Like the connection and dot builders below, this creates a builder and passes its receiver to
   * the matching onCreate hook, so the real contents live in the class that hook constructs.
   */
  override fun getExpressionBuilder(): ExpressionBuilder {
    return createExpressions {
      onCreateCalculation(this)
    }
  }

  override fun getConnectionBuilder(): DotConnectionBuilder {
    return createDotConnections {
      onCreateDotConnections(this)
    }
  }

  override fun getDotBuilder(): DotBuilder {
    return createDots {
      onCreateDots(this)
    }
  }

  /**
   * Adds three groups in this order: results, feet, segments. The qualified
   * this@AnteriorV2PostureManagerBuilder is needed because inside each lambda plain this is the
   * GroupBuilder that the onCreate hooks receive.
   */
  override fun getResultBuilder(): PostureResultBuilder {
    return createPostureResult {
      addGroup(
          this@AnteriorV2PostureManagerBuilder,
          com.dalletec.posture.R.string.group_results,
      ) {
        onCreateResultsGroup(this)
      }
      addGroup(
          this@AnteriorV2PostureManagerBuilder,
          com.dalletec.posture.R.string.group_feet,
      ) {
        onCreateFeetGroup(this)
      }
      addGroup(
          this@AnteriorV2PostureManagerBuilder,
          com.dalletec.posture.R.string.group_segments,
      ) {
        onCreateSegmentsGroup(this)
      }
    }
  }

  /**
   * Segments use the same delegation and are filled by onCreateSegments.
   */
  override fun getSegmentBuilder(): SegmentRegistry {
    return createSegments {
      onCreateSegments(this)
    }
  }

  /**
   * Hook implementations: each constructs an anterior-specific class, or the FeetGroup or
   * SegmentsGroup class, around the builder or registry it receives, and returns it through the
   * expression body.
   */
  override fun onCreateSkeleton3DCalculationMap(registry: SkeletonPartRegistry) =
    AnteriorV2CalculateSkeleton3DMap(registry)

  override fun onCreateCalculation(builder: ExpressionBuilder) = AnteriorCalculationExpressions(builder)

  override fun onCreateDotConnections(builder: DotConnectionBuilder) = AnteriorDotConnections(builder)

  override fun onCreateDots(builder: DotBuilder) = AnteriorDots(builder)

  override fun onCreateResultsGroup(group: GroupBuilder) = AnteriorAlignmentGroup(group)

  override fun onCreateFeetGroup(group: GroupBuilder) = FeetGroup(group)

  override fun onCreateSegmentsGroup(group: GroupBuilder) = SegmentsGroup(group)

  override fun onCreateSegments(registry: SegmentRegistry) = AnteriorV2CreateSegments(registry)
}
