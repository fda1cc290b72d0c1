/*
 * Pairs a dynamic analysis id with its list of state map requests and with optional metadata,
 * which defaults to null.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.dalletec.domain.dynamic.DynamicAnalysisId

@Keep
data class DynamicMethodRequest(
    val dynamicAnalysisId: DynamicAnalysisId,
    val allStatesMap: List<StateMapsRequest>,
    val metadata: DynamicMetadataRequest? = null
)
