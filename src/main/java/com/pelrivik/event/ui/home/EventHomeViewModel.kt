package com.pelrivik.event.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.posture.PostureRepository
import com.dalletec.business.service.analytics.AnalyticsLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EventHomeViewModel(
    private val repository: PostureRepository,
    private val analyticsService: AnalyticsLogger,
) : ViewModel() {
    val uiState = MutableStateFlow<EventHomeUiState>(EventHomeUiState.Loading)

    // The screen logs its clicks with it.
    val analyticsLogger: AnalyticsLogger get() = analyticsService

    init {
        fetch()
    }

    // Loads the running event; the screen calls it again when a posture comes back from the editor.
    fun fetch() {
        viewModelScope.launch {
            // Resets to Loading, the same as the initial value, before the fetch.
            uiState.update { EventHomeUiState.Loading }
            val initialEvent = repository.getPostureStatus()
            // A success sets Success and a failure sets Failure; if neither applies, the state
            // stays Loading.
            initialEvent.getOrNull()?.let { event ->
                uiState.update { EventHomeUiState.Success(event) }
            }
            initialEvent.exceptionOrNull()?.let { error ->
                uiState.update { EventHomeUiState.Failure(error) }
            }
        }
    }
}
