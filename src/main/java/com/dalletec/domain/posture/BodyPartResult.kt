/*
 * Links a 3D body part to a function that computes a float from PostureValues.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

import com.dalletec.domain.posture.skeleton3d.Body3DPart

@Keep
class BodyPartResult(
    val body3DPart: Body3DPart,
    val valueResult: (PostureValues) -> Float
)
