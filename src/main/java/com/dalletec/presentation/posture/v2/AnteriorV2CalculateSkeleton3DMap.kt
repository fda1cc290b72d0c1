/*
 * Binds eleven Skeleton3DBodyPart entries (spine, shoulders, upper arms, forearms, thighs and
 * shins) each to one AnteriorV2SkeletonAngle lambda, as a block run against a SkeletonPartRegistry
 * receiver; nothing is computed here, it only hands addPart its pairs.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.SkeletonPartRegistry
import com.dalletec.domain.posture.skeleton3d.Skeleton3DBodyPart

/**
 * After SPINE_006 takes the first lambda, left parts use even-numbered angle lambdas and right
 * parts use odd ones.
 */
internal val AnteriorV2CalculateSkeleton3DMap: SkeletonPartRegistry.() -> Unit = {
    addPart(Skeleton3DBodyPart.SPINE_006, AnteriorV2SkeletonAngle1)
    addPart(Skeleton3DBodyPart.SHOULDER_L, AnteriorV2SkeletonAngle2)
    addPart(Skeleton3DBodyPart.SHOULDER_R, AnteriorV2SkeletonAngle3)
    addPart(Skeleton3DBodyPart.UPPER_ARM_L, AnteriorV2SkeletonAngle4)
    addPart(Skeleton3DBodyPart.UPPER_ARM_R, AnteriorV2SkeletonAngle5)
    addPart(Skeleton3DBodyPart.FOREARM_L, AnteriorV2SkeletonAngle6)
    addPart(Skeleton3DBodyPart.FOREARM_R, AnteriorV2SkeletonAngle7)
    addPart(Skeleton3DBodyPart.THIGH_L, AnteriorV2SkeletonAngle8)
    addPart(Skeleton3DBodyPart.THIGH_R, AnteriorV2SkeletonAngle9)
    addPart(Skeleton3DBodyPart.SHIN_L, AnteriorV2SkeletonAngle10)
    addPart(Skeleton3DBodyPart.SHIN_R, AnteriorV2SkeletonAngle11)
}
