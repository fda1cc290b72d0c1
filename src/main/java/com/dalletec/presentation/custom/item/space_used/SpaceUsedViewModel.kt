/*
 * Loads space usage for the card from a use case whenever the observed lifecycle resumes, and
 * publishes it through state.
 */
package com.dalletec.presentation.custom.item.space_used

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chart.ActualAndMaxValue
import com.dalletec.business.usecase.myprogress.SpaceUsageChartUseCase
import kotlinx.coroutines.launch

class SpaceUsedViewModel(
    val spaceUsed: SpaceUsageChartUseCase,
): ViewModel(), LifecycleObserver {

    val state = MutableLiveData<ActualAndMaxValue>()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        viewModelScope.launch {
            // A failed result leaves state at its previous value; each resume starts a new load.
            val valueActualAndMax = spaceUsed.execute(Unit).getOrNull() ?: return@launch
            state.value = valueActualAndMax
        }
    }
}
