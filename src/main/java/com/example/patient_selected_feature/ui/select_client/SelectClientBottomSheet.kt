/*
 * Shows a Compose bottom sheet for picking a patient from a searchable list. The view model's
 * uiState drives the screen: typing writes searchText into that state and asks the view model to
 * rerun the search, and the recent and full client lists are read back from the same state.
 * Picking a patient sends it to patientPicker and closes the sheet. The close button, a cancel,
 * and a successful new-patient result instead call onDismissListener. The MAX_KEY argument decides
 * both how the sheet is shown and whether the new-patient button appears.
 */
package com.example.patient_selected_feature.ui.select_client

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.posture.R
import com.dalletec.presentation.commons.PatientSelectionListener
import com.dalletec.presentation.commons.extensions.BottomSheetShowListener
import com.dalletec.presentation.commons.extensions.setupOnShowListener
import com.dalletec.presentation.compose.AppMaterialTheme
import com.dalletec.presentation.compose.components.ClientItem
import com.dalletec.presentation.compose.components.SimpleClientItem
import com.dalletec.presentation.compose.components.SubHeaderItem
import com.dalletec.presentation.compose.custom.AppSearchToolbar
import com.dalletec.presentation.ui.patients.HeaderItemModel
import com.dalletec.presentation.ui.patients.PatientItemModel
import com.example.patient_selected_feature.ui.new_patient.NewPatientActivity
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectClientBottomSheet : BottomSheetDialogFragment() {

    private val viewModel by viewModel<SelectClientViewModel>()

    private val filesUseCase by inject<FilesUseCase>()

    /**
     * Set by the caller; when null, a picked patient is not reported anywhere and the sheet still
     * closes.
     */
    var patientPicker: PatientSelectionListener? = null

    /**
     * Not called when a patient is picked, because that path only calls dismiss(), and dismiss()
     * does not go through onCancel.
     */
    var onDismissListener: (() -> Unit)? = null

    // Maximized unless the arguments explicitly say otherwise
    private val shouldMaximized: Boolean by lazy { arguments?.getBoolean("MAX_KEY") ?: true }

    /**
     * Registered as a field, because the Activity Result API requires registration before the
     * fragment starts. Only RESULT_OK closes the sheet; backing out of the new-patient screen
     * leaves the list open.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            dismiss()
            onDismissListener?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the view model observe this fragment's lifecycle, so it receives its lifecycle
        // events.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent {
                AppMaterialTheme {
                    SelectClientContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A maximized sheet uses the shared extension's show listener; otherwise
        // BottomSheetShowListener is attached directly with 0 as its second argument.
        if (shouldMaximized) {
            setupOnShowListener()
        } else {
            dialog?.setOnShowListener(BottomSheetShowListener(this, 0))
        }
    }

    /**
     * Back presses and taps outside cancel the dialog rather than dismiss it, so this raises the
     * same caller signal as the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        onDismissListener?.invoke()
    }

    @Composable
    private fun SelectClientContent() {
        // Each new uiState value recomposes the content, so search results and recents refresh
        // without other wiring.
        val uiState by viewModel.uiState.asStateFlow().collectAsState()

        Column {
            // Each keystroke stores the text before calling updateSearch, so the search always
            // sees the latest text; the search button reruns it with the text unchanged. The right
            // button is hidden when the sheet is not maximized, because its text is then null.
            AppSearchToolbar(
                title = stringResource(R.string.patients),
                searchHintText = stringResource(R.string.patients_search),
                searchText = uiState.searchText,
                onSearchTextChange = { newText ->
                    viewModel.uiState.update { it.copy(searchText = newText) }
                    viewModel.updateSearch()
                },
                onSearchClick = { viewModel.updateSearch() },
                rightText = if (shouldMaximized) stringResource(R.string.new_patient) else null,
                isCloseButton = true,
                onCloseClick = {
                    dismiss()
                    onDismissListener?.invoke()
                },
                onRightButtonClick = {
                    intentLauncher.launch(Intent(requireContext(), NewPatientActivity::class.java))
                }
            )

            LazyColumn(
                contentPadding = PaddingValues(vertical = 8.dp),
            ) {
                // The Recents label and its horizontal row are emitted only when there is at least
                // one recent client; otherwise the list starts directly with clientsItems.
                if (uiState.recentClientsItems.isNotEmpty()) {
                    item {
                        Text(
                            text = "Recents",
                            modifier = Modifier.padding(start = 16.dp)
                        )
                    }

                    item {
                        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
                            // Each face file path is resolved through filesUseCase during
                            // composition, so it is looked up again whenever this row recomposes.
                            items(uiState.recentClientsItems) { item ->
                                SimpleClientItem(
                                    patient = item.patient,
                                    faceFile = filesUseCase.getDirectory(item.patient.faceFilename),
                                    onClick = { patient ->
                                        patientPicker?.onPatientSelected(patient)
                                        dismiss()
                                    }
                                )
                            }
                        }
                    }
                }
                // clientsItems mixes patient rows and section headers; any other item type renders
                // nothing, since the when has no else branch.
                items(uiState.clientsItems) { item ->
                    when (item) {
                        is PatientItemModel -> {
                            ClientItem(
                                patient = item.patient,
                                imageUrl = filesUseCase.getDirectory(item.patient.faceFilename),
                                onClick = { patient ->
                                    patientPicker?.onPatientSelected(patient)
                                    dismiss()
                                }
                            )
                        }

                        is HeaderItemModel -> {
                            SubHeaderItem(item.text)
                        }
                    }
                }
            }
        }
    }
}
