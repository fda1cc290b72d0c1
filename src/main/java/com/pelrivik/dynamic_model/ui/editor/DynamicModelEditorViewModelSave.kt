/*
 * Saves the edited dynamic model for a patient with the current screen size. On success it logs an
 * analytics event, clears cached files, shows a toast and posts a saved event; on failure it shows
 * an error dialog.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.business.service.analytics.DynamicEditorModelSavedEvent
import com.dalletec.business.usecase.dynamic.SaveLocalDynamicModelUseCase
import com.dalletec.domain.commons.extensions.getScreenSize
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.postEvent

internal suspend fun DynamicModelEditorViewModel.save(model: DynamicModel, patient: Patient) {
        val updatedModel = model.copy(containerSize = getScreenSize())
        // Without an exported file, the function returns before saving and shows no feedback at
        // all.
        val exportedFile = exportedFile.value ?: return

        val result = saveLocalDynamicModelUseCase.execute(
            SaveLocalDynamicModelUseCase.Params(
                updatedModel,
                patient,
                exportedFile,
                firstRun
            )
        )
        result.getOrNull()?.let {
            analyticsService.logEvent(DynamicEditorModelSavedEvent.INSTANCE)

            filesUseCase.clearCache()
            postToastResourceFor(R.string.dynamic_editor_model_saved)

            savedEvent.postEvent(true)
        }
        // A failure with no message falls back to the generic error string.
        result.exceptionOrNull()?.let { exception ->
            val error: String = exception.message ?: getAppString(R.string.error_generic_error)
            showErrorDialog(error)
        }
    }
