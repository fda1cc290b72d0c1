/*
 * Supplies the patient-name field that a shared PDF bottom sheet shows in its middle area. The
 * exercises come from the navigation arguments and are passed to the view model as its constructor
 * parameter. Each edit is written straight into the view model's second state flow. The view
 * model's validity check then reads that flow and marks the field with an error when it is empty.
 */
package com.pelrivik.exercises.ui.pdf_generator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import com.dalletec.posture.R
import com.dalletec.presentation.compose.AppTextField
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorBottomSheet
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorParams
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExercisesPdfGeneratorBottomSheet : PdfGeneratorBottomSheet() {

    private val navArgs: ExercisesPdfGeneratorBottomSheetArgs by navArgs()
    /**
     * Koin builds the view model with the exercise list as its parameter. The navigation arguments
     * are read lazily, so they must be present when the view model is first used.
     */
    override val viewModel: ExercisesPdfGeneratorViewModel by viewModel {
        parametersOf(navArgs.exercises.exercises)
    }

    @Composable
    override fun MiddleContent(pdfUiState: PdfGeneratorParams, focusRequester: FocusRequester) {
        // Collecting uiState2 recomposes the field on each change, including an error set by
        // canGenerate. Typing a character clears that error again.
        val uiState = viewModel.uiState2.asStateFlow().collectAsState().value
        AppTextField(
            value = uiState.patientName,
            onValueChange = { name ->
                viewModel.uiState2.update { it.copy(patientName = name, patientNameError = null) }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .focusRequester(focusRequester),
            labelText = stringResource(R.string.patient_name),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                focusRequester.requestFocus()
            }),
            singleLine = true,
            isError = uiState.patientNameError != null,
            errorText = uiState.patientNameError?.resolve(requireContext()).orEmpty(),
        )
    }
}
