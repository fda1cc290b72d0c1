/*
 * Loads the posture models for one tab into the shared mediator when that tab's toggle turns on.
 */
package com.dalletec.presentation.custom.dialog.posture

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PostureModelsSelectableObserver(
    private val viewModel: PostureModelViewModel,
    private val mediator: MediatorLiveData<List<SelectablePostureModel>>,
    private val id: Int
    ) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null or false value loads nothing, so the mediator keeps its last list. Id 0 fetches
        // all items and any other id fetches deprecated ones, each in its own coroutine.
        val checked = value as Boolean?
        when (id) {
            0 -> viewModel.viewModelScope.launch {
                if (checked == true) mediator.value = viewModel.fetchAllItems()
            }
            else -> viewModel.viewModelScope.launch {
                if (checked == true) mediator.value = viewModel.fetchDeprecatedItems()
            }
        }

    }
}
