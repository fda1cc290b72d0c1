/*
 * Collects body parts in call order, each paired with a function deriving its value from
 * PostureValues; addPartOf simply forwards to the extension.
 */
package com.dalletec.business.posture

import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.SkeletonPartResult
import com.dalletec.domain.posture.skeleton3d.Skeleton3DBodyPart

class SkeletonPartRegistry {
    val parts = mutableListOf<SkeletonPartResult>()
    fun Skeleton3DBodyPart.addPart(
        calcFunc: (PostureValues) -> Float
    ) {
        // Stores the function without calling it; repeated parts are kept as separate entries.
        parts.add(
            SkeletonPartResult(
                skeleton3DBodyPart = this,
                valueResult = calcFunc
            )
        )
    }

    @JvmName("addPartOf")
    fun addPart(part: Skeleton3DBodyPart, calcFunc: (PostureValues) -> Float) = part.addPart(calcFunc)
}
