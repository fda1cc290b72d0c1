/*
 * Shows the results button only when all five holder flags are false: edit selector, angle
 * visualisation, open frame, empty mapping and pending question.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.MutableLiveData
import com.dalletec.presentation.commons.extensions.ParameterHolder

internal object ShowResultsButton: (MutableLiveData<Boolean>, ParameterHolder) -> Unit {
        override fun invoke(
            mediatorLiveDataOf: MutableLiveData<Boolean>,
            parameters: ParameterHolder
        ) {
            // Angle visualisation is the second holder value even though it is tested third below.
            val (isEditSelectorVisible, isAngleVisualizationEnabled, isFrameOpen, isMappingEmpty, showQuestion) = parameters
            mediatorLiveDataOf.value = !(isEditSelectorVisible as Boolean) && !(isFrameOpen as Boolean) && !(isAngleVisualizationEnabled as Boolean) && !(isMappingEmpty as Boolean) && !(showQuestion as Boolean)
        }
    }
