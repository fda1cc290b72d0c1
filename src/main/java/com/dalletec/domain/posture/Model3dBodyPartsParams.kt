/*
 * Inputs for the 3D body model: the initial Y rotation, the body part results, the linked dots
 * kept in insertion order, and a sitting flag that defaults to false.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep
import com.dalletec.domain.posture.skeleton3d.BodyPartDot

@Keep
class Model3dBodyPartsParams(
    val initializationYRotation: Float,
    val bodyPartList: List<BodyPartResult>,
    val linkedDots: LinkedHashMap<String, BodyPartDot>,
    val isSitting: Boolean = false
)
