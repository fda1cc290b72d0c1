/*
 * Sets a LiveData flag from two holder values: whether angle visualisation is enabled, and the
 * current dot mapping data.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.MutableLiveData
import com.dalletec.domain.posture.component.dynamic.AngleComponent
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.presentation.commons.extensions.ParameterHolder

internal object ShowAngleVisualization: (MutableLiveData<Boolean>, ParameterHolder) -> Unit {
        override fun invoke(
            mediatorLiveDataOf: MutableLiveData<Boolean>,
            parameters: ParameterHolder
        ) {
            val (isAngleVisualizationEnabled, mappingData) = parameters
            // The flag is true only when visualisation is enabled and at least one angle component
            // exists among the regular and transition components combined.
            mediatorLiveDataOf.value = isAngleVisualizationEnabled as Boolean && (mappingData as DotMappingData).allComponents.plus(mappingData.allTransitionComponents).filterIsInstance<AngleComponent>().isNotEmpty()
        }
    }
