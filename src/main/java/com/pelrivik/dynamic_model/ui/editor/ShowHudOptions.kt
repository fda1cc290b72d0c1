/*
 * Sets the flag when no frame is open and angle visualisation is enabled. The holder supplies
 * these two Booleans in that order.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.MutableLiveData
import com.dalletec.presentation.commons.extensions.ParameterHolder

internal object ShowHudOptions: (MutableLiveData<Boolean>, ParameterHolder) -> Unit {
    override fun invoke(mediatorLiveDataOf: MutableLiveData<Boolean>, parameters: ParameterHolder) {
        val (openFrame, isAngleVisualizationEnabled) = parameters
        mediatorLiveDataOf.value = !(openFrame as Boolean) && isAngleVisualizationEnabled as Boolean
    }
}
