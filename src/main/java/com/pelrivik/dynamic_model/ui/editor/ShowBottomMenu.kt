/*
 * Shows the bottom menu only when loading has finished and angle visualisation is off. For
 * example, loaded true with visualisation on gives false.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.MutableLiveData
import com.dalletec.presentation.commons.extensions.ParameterHolder

internal object ShowBottomMenu: (MutableLiveData<Boolean>, ParameterHolder) -> Unit {
        override fun invoke(
            mediatorLiveDataOf: MutableLiveData<Boolean>,
            parameters: ParameterHolder
        ) {
            val (isAngleVisualizationEnabled, loaded) = parameters
            mediatorLiveDataOf.value = (!(isAngleVisualizationEnabled as Boolean) && loaded as Boolean)
        }
    }
