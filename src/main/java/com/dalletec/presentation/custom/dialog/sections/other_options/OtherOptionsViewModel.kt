/*
 * Loads the other-options section models when an observed lifecycle reaches ON_CREATE, and
 * publishes them and a loading flag through LiveData.
 */
package com.dalletec.presentation.custom.dialog.sections.other_options

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalletec.business.usecase.home.GetOtherOptionsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OtherOptionsViewModel(
    private val getOtherOptionsUseCase: GetOtherOptionsUseCase
) : ViewModel(), LifecycleObserver {

    /**
     * Starts as true and becomes false once the load ends, whether it succeeded or failed.
     */
    val loading = MutableLiveData(true)
    val sections = MutableLiveData<List<Any>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(): Job = viewModelScope.launch {
        val result = getOtherOptionsUseCase.execute(Unit)
        // On failure, sections keeps whatever it held before and the error is only printed;
        // loading is cleared either way.
        result.getOrNull()?.let { sections.value = it.items }
        result.exceptionOrNull()?.printStackTrace()
        loading.value = false
    }
}
