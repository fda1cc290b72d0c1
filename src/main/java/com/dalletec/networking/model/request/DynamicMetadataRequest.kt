/*
 * Bundles zoom configs and typed value maps as dynamic-analysis metadata; without @SerializedName,
 * its keys follow the property names.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.dalletec.domain.model.zoom.ZoomConfig

@Keep
data class DynamicMetadataRequest(
    val zoomConfigMap: Map<String, ZoomConfig>,
    val stringMap: Map<String, String>,
    val floatMap: Map<String, Float>,
    val booleanMap: Map<String, Boolean>
)
