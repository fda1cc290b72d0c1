/*
 * Holds one posture model for the simple PDF: a single image string and its results.
 */
package com.dalletec.networking.model.request.pdf.posture

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import com.dalletec.domain.posture.PostureModel

/**
 * Unlike PrimeModelsRequest, it sends only "imagesBase64", with no unmarked image.
 */
@Keep
class SimpleModelsRequest(
    @JsonField("postureModel")
    val postureModel: PostureModel,
    @JsonField("imagesBase64")
    val imagesBase64: String,
    @JsonField("results")
    val results: List<SimpleResultRequest>,
)
