/*
 * Holds the select-client screen's search text and its recent and full client lists, all empty by
 * default.
 */
package com.example.patient_selected_feature.ui.select_client

import com.dalletec.presentation.ui.patients.PatientItemModel

data class SelectClientUiState(
    val searchText: String = "",
    val recentClientsItems: List<PatientItemModel> = emptyList(),
    val clientsItems: List<Any> = emptyList(),
)
