/*
 * Ties a 3D body part to a function computing its value from PostureValues.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

import com.dalletec.domain.posture.skeleton3d.Skeleton3DBodyPart

@Keep
class SkeletonPartResult(
    val skeleton3DBodyPart: Skeleton3DBodyPart,
    val valueResult: (PostureValues) -> Float
)
