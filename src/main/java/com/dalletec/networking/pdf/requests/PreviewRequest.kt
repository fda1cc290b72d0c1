/*
 * Gson request body sending the wanted preview types as the previewTypes array.
 */
package com.dalletec.networking.pdf.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class PreviewRequest(
    @JsonKey("previewTypes")
    val previewTypes: List<String>
)
