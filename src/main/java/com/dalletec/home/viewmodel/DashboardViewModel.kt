/*
 * Loads dashboard items when the observed lifecycle is created and exposes them to the view as
 * LiveData, with a loading flag that starts true.
 */
package com.dalletec.home.viewmodel

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.dalletec.business.usecase.home.GetDashboardUseCase
import com.dalletec.presentation.commons.BaseAndroidViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DashboardViewModel(
    application: Application,
    private val getDashboardUseCase: GetDashboardUseCase
) : BaseAndroidViewModel(application) {

    val loading = MutableLiveData(true)
    val items = MutableLiveData<List<Any>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Cancelling the earlier job stops a repeated ON_CREATE from running two loads that both
        // write items.
        job?.cancel()
        job = viewModelScope.launch {
            val result = getDashboardUseCase.execute(Unit).getOrNull()
            // On failure items keeps its previous value, but loading still turns false, so the
            // view leaves its loading state either way.
            if (result != null) {
                items.value = result.items
            }
            loading.value = false
        }
    }

    private var job: Job? = null
}
