/*
 * Sets the flag when a frame is open or angle visualisation is enabled. It is false only when both
 * are off.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.MutableLiveData
import com.dalletec.presentation.commons.extensions.ParameterHolder

internal object ShowRemoveBackButton: (MutableLiveData<Boolean>, ParameterHolder) -> Unit {
    override fun invoke(mediatorLiveDataOf: MutableLiveData<Boolean>, parameters: ParameterHolder) {
        val (isFrameOpen, isAngleVisualizationEnabled) = parameters
        mediatorLiveDataOf.value = isFrameOpen as Boolean || isAngleVisualizationEnabled as Boolean
    }
}
