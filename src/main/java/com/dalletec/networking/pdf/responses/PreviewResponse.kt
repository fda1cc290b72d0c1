/*
 * Holds a preview reply's type plus its PDF and image URLs, read from matching JSON keys.
 */
package com.dalletec.networking.pdf.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PreviewResponse(@SerializedName("type") val type: String,
                      @SerializedName("pdfUrl") val pdfUrl: String, @SerializedName("imageUrl") val imageUrl: String)
