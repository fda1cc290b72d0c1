/*
 * Holds a posture model together with its images as one base64 string, an aspect ratio, grouped
 * posture results and angle results.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.dalletec.domain.posture.GroupPostureResult
import com.dalletec.domain.posture.PostureModel

@Keep
class ModelResultMap(
    val postureModel: PostureModel,
    val imagesBase64: String,
    val aspectRatio: Float,
    val results: List<GroupPostureResult>,
    val angleResults: List<PosturePdfAngleResult>
)
