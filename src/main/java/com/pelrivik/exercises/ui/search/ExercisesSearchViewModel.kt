/*
 * Runs exercise searches for the UI and publishes each stage as a SearchState through a StateFlow.
 * Callers set searchText first and then call search, which cancels any earlier search job,
 * optionally waits, and then calls the fetch use case. Each state is stamped with the query
 * current at update time.
 */
package com.pelrivik.exercises.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.FetchExercisesUseCase as SearchExercisesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ExercisesSearchViewModel(
    private val fetchExercisesUseCase: SearchExercisesUseCase
) : ViewModel() {
    val state = MutableStateFlow<SearchState>(SearchState.Loading())
    val mutableState get() = state
    private var query: String = ""
    var searchText: String
        get() = query
        set(value) { query = value }
    private var searchJob : Job? = null

    /**
     * Copies the query as it is at this moment, so a state can carry text set after its search
     * started.
     */
    private fun updateState(newState : SearchState) {
        newState.query = query
        state.value = newState
    }

    fun search(withDelay: Boolean) {
        // With an empty query, nothing happens and any running search keeps going.
        if (query.isEmpty()) return

        // Cancelling first means only the latest call publishes results; with a delay, three calls
        // 1 s apart fetch once, 5000 ms after the last.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (withDelay)
                delay(5000)
            updateState(SearchState.Idle)
            val result = fetchExercisesUseCase.execute(SearchExercisesUseCase.Params(query))
            // Whichever of the value or the exception is present decides the final state.
            result.getOrNull()?.let {
                updateState(if (it.isEmpty()) SearchState.Empty else SearchState.Success(it))
            }
            result.exceptionOrNull()?.let {
                updateState(SearchState.Error(it))
            }
        }
    }

}
