/*
 * Shows a bottom-sheet dialog, drawn with Compose inside a ComposeView, for editing one exercise's
 * series, weight and duration or removing it. The exercise and the canDelete flag come from
 * navigation arguments, and the exercise is passed to ExerciseEditViewModel, which holds the field
 * text, their errors and whether update is enabled. Text edits and button taps go straight to
 * view-model methods, and the screen redraws from the uiState flow. Results arrive on a separate
 * events flow. Each Updated or Deleted event publishes a fragment result under the matching
 * companion key, shows a toast and closes the sheet.
 */
package com.pelrivik.exercises.ui.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.BottomSheetExtensionsKt
import com.dalletec.presentation.compose.AppButton
import com.dalletec.presentation.compose.AppMaterialTheme
import com.dalletec.presentation.compose.AppTextField
import com.dalletec.presentation.compose.custom.DialogToolbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExerciseEditBottomSheet : BottomSheetDialogFragment() {
    private val args: ExerciseEditBottomSheetArgs by navArgs()
    /**
     * Koin builds the view model with args.exercise as its parameter, so the navigation arguments
     * must be present before viewModel is first read.
     */
    private val viewModel: ExerciseEditViewModel by viewModel {
        parametersOf(args.exercise)
    }

    /**
     * This function has no state of its own. It renders the given uiState and reports every user
     * action through the callbacks. Error texts are resolved with requireContext(), so it must
     * only run while the fragment is attached.
     */
    @Composable
    fun ExercisesEditScreenContent(
        title: String,
        uiState: ExerciseEditUiState,
        onBackPressed: () -> Unit,
        onUpdateClick: () -> Unit,
        onDeleteClick: () -> Unit,
        onSeriesChange: (String) -> Unit,
        onWeightChange: (String) -> Unit,
        onDurationChange: (String) -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            DialogToolbar(
                title = title,
                onCloseClick = onBackPressed,
            )

            // The weight makes this inner column take whatever height the toolbar and buttons
            // leave. This keeps the buttons below the fields at the bottom of that space.
            Column(
                modifier = Modifier.weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each field shows the raw string from uiState and reports every keystroke
                // unchanged. Parsing and validation happen in the view model, and a field turns
                // red only when its error in uiState is non-null.
                AppTextField(
                    value = uiState.series,
                    onValueChange = { onSeriesChange(it) },
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                    ),
                    labelText = stringResource(R.string.common_series_repetition),
                    isError = uiState.seriesError != null,
                    errorText = uiState.seriesError?.resolve(requireContext()),
                    charactersLimit = 14,
                )
                AppTextField(
                    value = uiState.weight,
                    onValueChange = { onWeightChange(it) },
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                    ),
                    labelText = stringResource(R.string.common_weight),
                    isError = uiState.weightError != null,
                    errorText = uiState.weightError?.resolve(requireContext()),
                    charactersLimit = 14,
                )
                AppTextField(
                    value = uiState.duration,
                    onValueChange = { onDurationChange(it) },
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                    ),
                    labelText = stringResource(R.string.common_duration),
                    isError = uiState.durationError != null,
                    errorText = uiState.durationError?.resolve(requireContext()),
                    charactersLimit = 14,
                )
            }

            // The remove button exists only when the navigation arguments allow deletion. It has
            // no vertical padding of its own, so the update button's 8dp top padding is the only
            // gap between them.
            if (args.canDelete) {
                AppButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.common_remove),
                    onClick = onDeleteClick,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Red
                    )
                )
            }
            // The update button is enabled only while the view model marks the current input as
            // updatable, so invalid input cannot trigger update().
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = 8.dp,
                        bottom = 16.dp
                    ),
                text = stringResource(R.string.common_update),
                onClick = onUpdateClick,
                enabled = uiState.updateEnabled
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment has no XML layout. The whole sheet is this ComposeView, built with the
        // fragment's context.
        return ComposeView(requireContext()).apply {
            setContent {
                AppMaterialTheme {
                    // collectAsState subscribes to the view model's state flow, so every new
                    // ExerciseEditUiState recomposes the content.
                    val uiState by viewModel.uiState.collectAsState()
                    // The title formats the exercise title from the navigation arguments into a
                    // string resource. It does not change while the sheet is open, even if fields
                    // are edited.
                    ExercisesEditScreenContent(
                        title = stringResource(R.string.exercises_edit_exercise, args.exercise.title),
                        uiState = uiState,
                        onBackPressed = {
                            findNavController().popBackStack()
                        },
                        onUpdateClick = {
                            viewModel.update()
                        },
                        onDeleteClick = {
                            viewModel.delete()
                        },
                        onSeriesChange = viewModel::updateSeries,
                        onWeightChange = viewModel::updateWeight,
                        onDurationChange = viewModel::updateDuration
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is called before event collection starts, so the show listener is attached every
        // time the view is created.
        BottomSheetExtensionsKt.setupOnShowListener(this)
        lifecycleScope.launch {
            // This runs on the fragment's lifecycle, not the view's. Collection stops only when
            // the fragment falls below CREATED, so events can still arrive after the state has
            // been saved. That is why dismissAllowingStateLoss is used, since dismiss() would
            // throw at that point.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is ExerciseEditEvent.Updated -> {
                            // The result must be set before the dismiss so the listener registered
                            // under EDIT_REQUEST_KEY receives it once it is started.
                            setFragmentResult(EDIT_REQUEST_KEY, bundleOf(EDIT_REQUEST_TAG to event.result))
                            Toast.makeText(requireContext(), getString(R.string.common_updated), Toast.LENGTH_SHORT).show()
                            dismissAllowingStateLoss()
                        }

                        is ExerciseEditEvent.Deleted -> {
                            // The listener under DELETE_REQUEST_KEY gets only the exercise id,
                            // read from DELETE_REQUEST_TAG. The name is used only in the toast.
                            setFragmentResult(DELETE_REQUEST_KEY, bundleOf(DELETE_REQUEST_TAG to event.exerciseId))
                            Toast.makeText(requireContext(), getString(R.string.exercises_deleted, event.name), Toast.LENGTH_SHORT).show()
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Callers register their fragment-result listeners with these request keys and read the
     * payload from the bundle under the matching tag. Renaming any of them breaks that pairing.
     */
    companion object {
        const val EDIT_REQUEST_KEY = "EditRequestKey"
        const val EDIT_REQUEST_TAG = "ExerciseEditTag"
        const val DELETE_REQUEST_KEY = "DeleteRequestKey"
        const val DELETE_REQUEST_TAG = "ExerciseDeleteTag"
    }
}
