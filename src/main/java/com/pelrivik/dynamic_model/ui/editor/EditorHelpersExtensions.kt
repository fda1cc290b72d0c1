/*
 * Adapts the editor's calls to the members of angle, analysis, preference, dialog, player,
 * seek-bar and dot-mapping types. Each extension renames a member or forwards straight to it. Some
 * widen star-projected views or lists with unchecked casts. None of them keeps any state, so each
 * call acts on its receiver at once.
 */
package com.pelrivik.dynamic_model.ui.editor

import app.measure.AngleOption
import app.posture.angle.AngleStruct
import com.dalletec.domain.posture.mapping.AngleVisualization
import com.dalletec.business.service.PreferencesService
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.model.angle.AngleType
import dynamic.DynamicAnalysisState
import dynamic.DynamicAnalysisView
import android.view.View
import posture.mapping.ComponentMappingViewModel
import com.dalletec.presentation.custom.views.DynamicSeekBarView
import com.dalletec.presentation.custom.views.TaggingSeekBar
import com.dalletec.presentation.custom.views.dotmapping.DynamicImageDotMappingView
import com.dalletec.presentation.custom.views.dotmapping.video.DynamicModelPlayerManager
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView
import com.dalletec.presentation.custom.views.lateral_options.LateralOption
import com.dalletec.domain.model.plans.PlanConfig
import androidx.lifecycle.LifecycleOwner
import java.io.File

// The names under which the editor's helpers read the members of these types.
val AngleStruct.labelRes: Int get() = nameRes

/**
 * Read-only aliases: each get() reads the named member again on every access.
 */
val AngleStruct.type: AngleType get() = angleType

/**
 * The id that tells which dynamic analysis a state belongs to.
 */
val DynamicAnalysisState.analysisType: DynamicAnalysisId get() = analysisId

// A flag that was stored, e.g. a tutorial seen.
fun PreferencesService.contains(key: String): Boolean = getBoolean(key)

/**
 * Empties the mapped components, then calls publishState, so the state is published only once the
 * map is empty.
 */
fun ComponentMappingViewModel.clearComponents() {
    componentsMap.clear()
    publishState()
}

/**
 * A star-projected view accepts no argument for update, so it is cast to take a
 * DynamicAnalysisState; because of erasure the cast is not checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
fun DynamicAnalysisView<*>.setState(state: DynamicAnalysisState?) {
    (this as DynamicAnalysisView<DynamicAnalysisState>).update(state)
}

/**
 * Replaces any listener already set; only one is kept.
 */
fun DynamicAnalysisView<*>.setListener(stateListener: (DynamicAnalysisState) -> Unit) {
    listener = stateListener
}

/**
 * The platform View that the analysis panel draws into.
 */
fun DynamicAnalysisView<*>.getView(): View = view

/**
 * The named arguments match only the view model's member function, which a member with these
 * parameters resolves to ahead of this extension, so the call does not recurse.
 */
fun DynamicModelEditorViewModel.showResourceDialog(
    titleRes: Int,
    msgRes: Int,
    positiveBtnTextRes: Int,
    negativeBtnTextRes: Int,
    dialogTag: String
) = showResourceDialog(
    titleRes = titleRes,
    descriptionRes = msgRes,
    positiveButtonRes = positiveBtnTextRes,
    negativeButtonRes = negativeBtnTextRes,
    tag = dialogTag
)

// The analysis panel reports its changes to the observer that stores them by frame.
internal typealias DynamicAnalysisListener = UpdateAnalysisSelectionObserver

// A seek of the editor's controls; the transition is the player's own.
fun DynamicModelPlayerManager.seekTo(progressValue: Int, animatedTransition: Boolean) =
    seekTo(progressValue, requestFrame = true)

/**
 * The LifecycleOwner is passed to setOptions under the name context.
 */
fun LateralGroupOptionsView.bindOptions(options: List<LateralOption>, plans: PlanConfig, context: LifecycleOwner) =
    setOptions(options, plans, context)

/**
 * The cast is unchecked: elements that are not TagGroup fail only when the seek bar reads them.
 */
@Suppress("UNCHECKED_CAST")
fun DynamicSeekBarView.setTags(tags: List<*>) {
    this.tags = tags as List<DynamicSeekBarView.TagGroup>
}

/**
 * Same unchecked widening as setTags, for the tagging seek bar's models.
 */
@Suppress("UNCHECKED_CAST")
fun TaggingSeekBar.setTagListModels(tagModels: List<*>) = setTagListModels(tagModels as List<TaggingSeekBar.TagModel>)

/**
 * Sets the video the dot-mapping view plays.
 */
fun DynamicImageDotMappingView.setVideoFile(videoFile: File) {
    this.videoFile = videoFile
}

/**
 * Maps the selector's option to the visualization type that angleVisualizationLiveData carries.
 */
fun AngleOption.toVisualization(): AngleVisualization = toVisualizationType()

// The visualization that the angle option selector sets.
val DynamicModelEditorViewModel.visualizationLiveData get() = angleVisualizationLiveData
