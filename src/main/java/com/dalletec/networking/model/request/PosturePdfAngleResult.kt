package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.posture.PostureResult

/**
 * Data class to extract angle raw value and convert to string
 * */
@Keep
data class PosturePdfAngleResult(
    val title: String,
    val errorText: String,
    val postureResult: PostureResult.Angle,
    val snippetBase64: String,
    val skeletonBase64: String,
    val classificationBase64: String
) {
    /**
     * Derived once at construction from postureResult.value; not a constructor property, so equals
     * and hashCode ignore it.
     */
    val angle: String = DensityUtils.formatAngle(postureResult.value)
}
