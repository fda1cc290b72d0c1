/*
 * Describes one posture component for a request: its pool of dot positions and its type, plus an
 * optional colour, metadata and name.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.ComponentType

/**
 * The colour, metadata and name default to null, so callers may leave them out.
 */
@Keep
class ComponentModelRequest(
    @SerializedName("dotsPool") val dotsPool: List<DotPosition>,
    @SerializedName("type") val type: ComponentType,
    @SerializedName("colorInt") val colorInt: Int? = null,
    @SerializedName("metadata") val metadata: AppMetadataRequest? = null,
    @SerializedName("name") val name: String? = null
)
