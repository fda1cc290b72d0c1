/*
 * Holds one posture model for the detailed PDF: the marked image, the unmarked image and the
 * results measured on it.
 */
package com.dalletec.networking.model.request.pdf.posture

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import com.dalletec.domain.posture.PostureModel

/**
 * base64WithDots is sent as "imagesBase64" and base64WithoutDots as "originalImageBase64", so keep
 * the names and keys paired when editing.
 */
@Keep
class PrimeModelsRequest(
    @JsonField("postureModel")
    val postureModel: PostureModel,
    @JsonField("imagesBase64")
    val base64WithDots: String,
    @JsonField("originalImageBase64")
    val base64WithoutDots: String,
    @JsonField("results")
    val results: List<PrimeResultRequest>,
)
