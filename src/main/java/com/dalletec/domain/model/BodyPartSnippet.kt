/*
 * Bundles a bitmap snippet and a point with a variableId string.
 */
package com.dalletec.domain.model

import android.graphics.Bitmap
import android.graphics.PointF

import androidx.annotation.Keep

@Keep
class BodyPartSnippet(
    val variableId: String,
    val snippetBitmap: Bitmap,
    val pointF: PointF
)
