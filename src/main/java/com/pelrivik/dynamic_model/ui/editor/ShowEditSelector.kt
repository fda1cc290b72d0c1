/*
 * Shows the edit selector only when angle visualisation is enabled, loading has finished and
 * playback is stopped.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.MutableLiveData
import com.dalletec.presentation.commons.extensions.ParameterHolder

internal object ShowEditSelector: (MutableLiveData<Boolean>, ParameterHolder) -> Unit {
        override fun invoke(
            mediatorLiveDataOf: MutableLiveData<Boolean>,
            parameters: ParameterHolder
        ) {
            // The holder must supply three Booleans in this order, or the casts throw.
            val (isAngleVisualizationEnabled, loaded, playing) = parameters
            mediatorLiveDataOf.value = isAngleVisualizationEnabled as Boolean && loaded as Boolean && !(playing as Boolean)
        }
    }
