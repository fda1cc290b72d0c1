/*
 * Describes one card as the server sends it: titles, optional image and colour hex strings, the
 * deeplink it opens and the analytics event it reports.
 */
package com.dalletec.networking.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only backgroundColorHex has a default, so Kotlin callers may leave it out.
 */
@Keep
data class CardActionResponse(
    @SerializedName("title") val title: String,
    @SerializedName("englishTitle") val englishTitle: String,
    @SerializedName("image") val image: String?,
    @SerializedName("iconImage") val iconImage: String?,
    @SerializedName("iconColorHex") val iconColorHex: String?,
    @SerializedName("textColorHex") val textColorHex: String?,
    @SerializedName("backgroundColorHex") val backgroundColorHex: String? = null,
    @SerializedName("deeplink") val deeplink: String,
    @SerializedName("analyticsEvent") val analyticsEvent: String,
)
