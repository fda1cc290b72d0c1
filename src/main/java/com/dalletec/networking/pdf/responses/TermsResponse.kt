/*
 * Carries one PDF URL, read from the JSON key pdfUrl.
 */
package com.dalletec.networking.pdf.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TermsResponse(
    @SerializedName("pdfUrl") val pdfUrl: String
)
