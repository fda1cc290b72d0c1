/*
 * Carries app metadata as four string-keyed maps split by value type (string, float, boolean,
 * int), each under a fixed JSON key.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class AppMetadataRequest(
    @SerializedName("stringMap") val stringMap: Map<String, String>,
    @SerializedName("floatMap") val floatMap: Map<String, Float>,
    @SerializedName("booleanMap") val booleanMap: Map<String, Boolean>,
    @SerializedName("intMap") val intMap: Map<String, Int>
)
