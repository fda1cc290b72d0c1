/*
 * Groups component and analysis entries under an integer position; the Gson key names keep the
 * JSON keys fixed if properties are renamed.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class PositionDataRequest(
    @JsonFieldName("position")
    val position: Int,
    @JsonFieldName("components")
    val components: List<ComponentModelRequest>,
    @JsonFieldName("analysis")
    val analysis: List<AppMetadataRequest>,
)
