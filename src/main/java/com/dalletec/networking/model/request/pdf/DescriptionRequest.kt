/*
 * Holds one labelled row of text for a report, written by Gson under the keys label and content.
 */
package com.dalletec.networking.model.request.pdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DescriptionRequest(
    @SerializedName("label") val label: String,
    @SerializedName("content") val content: String
)
