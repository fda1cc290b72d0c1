/*
 * One entry in an error body's list; handleResponse copies each of its fields into an ErrorDetail.
 */
package com.pelrivik.commons.networking.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class ErrorTypeResponse(
    @SerializedName("type")
    val type: String?,
    @SerializedName("message")
    val message: String,
    @SerializedName("extra")
    val extra: Map<String, String>?
)
