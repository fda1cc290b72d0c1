package com.dalletec.networking.model.request

import androidx.annotation.Keep

import be.b_2

import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.ComponentType

/**
 * Only dotsPool and type must be given; colorInt, metadata and name default to null.
 */
@Keep
class ComponentModelRequest(
    @b_2("dotsPool") val dotsPool: List<DotPosition>,
    @b_2("type") val type: ComponentType,
    @b_2("colorInt") val colorInt: Int? = null,
    @b_2("metadata") val metadata: AppMetadataRequest? = null,
    @b_2("name") val name: String? = null
)
