/*
 * Holds one action from the server: a display name, the deeplink it opens and optional analytics
 * text.
 */
package com.dalletec.networking.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActionResponse(
    @SerializedName("name") val name: String,
    @SerializedName("deeplink") val deeplink: String,
    @SerializedName("analytics") val analytics: String? = null,
)
