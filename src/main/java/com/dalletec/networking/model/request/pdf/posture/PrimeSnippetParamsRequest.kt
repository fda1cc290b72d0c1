/*
 * Holds where a snippet sits on the image and its size type for one detailed result.
 */
package com.dalletec.networking.model.request.pdf.posture

import android.graphics.PointF
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import com.dalletec.domain.posture.SnippetSizeType

/**
 * The point is sent under the key "pointF" as an Android PointF.
 */
@Keep
class PrimeSnippetParamsRequest(
    @JsonField("pointF")
    val point: PointF,
    @JsonField("sizeType")
    val sizeType: SnippetSizeType,
)
