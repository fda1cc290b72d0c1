/*
 * Backs a client picker. fetchClients loads all patients and six recent ones off the main thread,
 * maps them through PatientUseCase, caches the full list and publishes both lists in uiState.
 * updateSearch reads the search text already held in uiState, so callers must store it there
 * first. Empty text reloads everything, and any other text filters the cached list in memory.
 * Loading also runs on each resume while the model observes a lifecycle.
 */
package com.example.patient_selected_feature.ui.select_client

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.infrastructure.extensions.withIOContext
import com.dalletec.presentation.ui.patients.PatientItemModel
import com.dalletec.presentation.usecase.PatientUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectClientViewModel(
    private val patientRepository: PatientRepository,
    private val clientsListUseCase: PatientUseCase,
) : ViewModel(), DefaultLifecycleObserver {

    val uiState = MutableStateFlow(SelectClientUiState())

    private var searchJob: Job? = null
    /**
     * Cache that searches filter. It stays empty until the first fetch finishes, so an earlier
     * search shows no clients.
     */
    private var patients: List<Any> = emptyList()

    /**
     * Reloads all clients when the search text is empty, otherwise filters the
     * loaded clients by name and hides the recent ones.
     */
    fun updateSearch() {

        val searchText = uiState.value.searchText

        if (searchText.isEmpty()) {

            fetchClients()
        } else {

            // Only the latest search may write its result, so the previous one is cancelled.
            searchJob?.cancel()
            searchJob = viewModelScope.launch {

                uiState.update { currentState ->

                    val filteredPatients = patients.filterIsInstance<PatientItemModel>().filter {
                        // Case-insensitive substring match: the text "an" keeps "Ann" and "Dylan".
                        it.name.lowercase().contains(searchText.lowercase())
                    }

                    currentState.copy(
                        recentClientsItems = emptyList(),
                        clientsItems = filteredPatients
                    )
                }
            }
        }
    }

    private fun fetchClients() {

        viewModelScope.launch {

            val allPatients = withIOContext { patientRepository.getPatients() }
            val recentPatients = withIOContext { patientRepository.getRecent(6) }
            val clientsItems = clientsListUseCase.loadPatientSummaries(allPatients)
            val recentClientsItems = clientsListUseCase.loadPatientItems(recentPatients)

            // Cached before publishing, so a search started after this filters the fresh list.
            patients = clientsItems

            uiState.update {
                it.copy(
                    recentClientsItems = recentClientsItems,
                    clientsItems = clientsItems
                )
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {

        fetchClients()
    }
}
