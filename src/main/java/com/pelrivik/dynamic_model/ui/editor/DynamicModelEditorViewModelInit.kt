/*
 * Prepares the dynamic model editor for a video file. It reuses the model already set, or builds
 * an empty one, and from its position data rebuilds both the analysis lookup and the canvas
 * components. It then handles onboarding, loads the patient, and sets the menu, lateral and
 * measure options. The video file is published last, once all other state is in place.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.commons.extensions.getScreenSize
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.domain.posture.mapping.AngleVisualization
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.custom.views.lateral_options.LateralOption
import com.dalletec.presentation.custom.views.options.OptionItem2
import java.io.File

internal suspend fun DynamicModelEditorViewModel.loadVideo(videoFile: File) {
    loadingFlag.value = true
    // firstRun is true only when no model was set before this call.
    firstRun = model == null
    val now = getNowMillis()
    // A model that is already set is kept unchanged. Only a new one takes the video's file name,
    // the screen size as container, no positions, and the current time as both dates.
    val dynamicModel = model ?: DynamicModel(
        containerSize = getScreenSize(),
        positionDataModelList = listOf(),
        patientId = patient?.id ?: "",
        displayName = getAppString(R.string.camera_dynamic_model),
        videoFilename = videoFile.name,
        maxRulerProgress = 0,
        dateUpdated = now,
        dateCreated = now,
    )
    dynamicModelLive.value = dynamicModel

    // Each position that has analyses maps to its states keyed by analysis type, and positions
    // without analyses are left out. A repeated position or analysis type keeps the last entry.
    analysisResults.value = dynamicModel.positionDataModelList.filter { it.analysis.isNotEmpty() }.associateTo(HashMap()) {
            position ->
        position.position to position.analysis.associateTo(HashMap()) {
                state ->
            state.analysisType to state
        }
    }

    val componentModelList = dynamicModel.positionDataModelList
    // The manager gets the angle display and delete mode live data before any saved component is
    // rebuilt.
    componentMapManager.angleVisualization = angleVisualizationLiveData
    componentMapManager.booleanLiveData = deleteModeLiveData
    // Saved components are only rebuilt when the canvas holds none yet
    if (componentMapManager.componentsMap.isEmpty()) {
        for (positionData in componentModelList) {
            // currentIndex is set to each position before its components are added, then reset to
            // 0 after the loop.
            componentMapManager.currentIndex = positionData.position
            for (component in componentMapManager.componentCreator.createComponents(positionData.components, true)) {
                component.updateViewPort(componentMapManager.containerSizeF, componentMapManager.containerSizeF)
                // publish = false adds without notifying, so publishState runs only once, after
                // every position is restored.
                componentMapManager.addComponent(component, publish = false)
            }
        }
        componentMapManager.currentIndex = 0
        componentMapManager.publishState()
    }

    // When the onboarding key is already stored, false is posted to the onboarding event.
    if (preferences.contains("DYNAMIC_ON_BOARDING_KEY")) {
        onBoardingLiveData.postEvent(false)
    }
    // A model with an empty patient id keeps whatever patient was set; otherwise the patient is
    // fetched again by id.
    if(dynamicModel.patientId.isNotEmpty()) {
        patient = fetchLocalPatientsUseCase.getPatient(dynamicModel.patientId)
    }
    optionsLiveData.value = listOf(
        OptionItem2(
            iconDrawableRes = R.drawable.ic_results_outline,
            labelRes = R.string.common_report,
            onClick = { optionGeneratePdfClick() }
        ),
        OptionItem2(
            iconDrawableRes = R.drawable.body_silhouette,
            labelRes = R.string.dynamic_auto_analysis,
            onClick = { optionAutoAnalysisClick() }
        ),
        OptionItem2(
            iconDrawableRes = R.drawable.ic_analysis,
            labelRes = R.string.dynamic_editor_advanced_analysis,
            onClick = { optionChangeModelClick() }
        ),
        OptionItem2(
            iconDrawableRes = R.drawable.ic_export_outline,
            labelRes = R.string.export_file,
            onClick = { openExportImage() }
        ),
        OptionItem2(
            iconDrawableRes = R.drawable.ic_gif,
            labelRes = R.string.share_gif,
            onClick = { optionShareGifClick() }
        ),
        OptionItem2(
            iconDrawableRes = R.drawable.ic_remove_actual,
            labelRes = R.string.dynamic_editor_clean_all_components,
            onClick = { optionRemoveAllComponentsClick() }
        ),
    )
    // listOfNotNull drops either lateral option when it is null.
    setLateralOptions(listOfNotNull(firstLateralOption, secondLateralOption))
    setMeasureOptions(listOfNotNull(
        LateralOption.ShowableOption(
            iconId = R.drawable.ic_edit_outline,
            onClick = {
                angleVisualizationLiveData.value = when (angleVisualizationLiveData.value) {
                    // Switches between the angle and its complement; an unset value starts at the
                    // complement.
                    AngleVisualization.ABSOLUT -> AngleVisualization.COMPLEMENT
                    AngleVisualization.COMPLEMENT, null -> AngleVisualization.ABSOLUT
                }
            },
        ),
        LateralOption.SelectableOption(
            iconId = R.drawable.ic_trash_outline,
            onClick = {
                if(deleteModeSelected) {
                    // The trash option works in two steps: the first click turns delete mode on,
                    // and a click while it is on clears all components.
                    componentMapManager.clearComponents()
                }
                else {
                    deleteModeSelected = true
                }
            },
            isSelected = deleteSelected,
        ),
    ))

    // The video file is set last, after the model, components and options are in place.
    videoFileLiveData.value = videoFile
}
