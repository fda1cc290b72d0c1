/*
 * The mediator shows loading while either input is true, e.g. false and true give true.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.MediatorLiveData
import com.dalletec.presentation.commons.extensions.ParameterHolder

private val IsLoadingFunction: (MediatorLiveData<Boolean>, ParameterHolder) -> Unit = { mediator, (loadingFlag: Boolean, loadingResult: Boolean) ->
    mediator.value = loadingFlag || loadingResult
}
