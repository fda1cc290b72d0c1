/*
 * Backs the dynamic video editor screen. It takes player progress and captured frames, keeps
 * per-frame canvas components in componentMapManager and per-frame analysis states in
 * analysisResults, and derives from these the LiveData the screen binds to. Player callbacks
 * (onTimelineReady, onProgressChanged, onFrameCaptured) update the frame index and the bitmap.
 * Editing calls add or remove components on componentMapManager.currentIndex and then call
 * publishState. The automatic angle pass loops through identifyNextMarkers, seeking ahead and
 * resuming on the next captured frame. Save, chart and PDF actions read the same two per-frame
 * stores and post events that carry their results.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dynamic.DynamicAnalysis
import dynamic.DynamicAnalysisState
import dynamic.DynamicDataSource
import dynamic.DynamicGeneratorParams
import dynamic.ProgressDynamicState
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.DynamicEditorChangeSpeedClickEvent
import com.dalletec.business.service.analytics.DynamicEditorPoseNetFinishEvent
import com.dalletec.business.service.analytics.DynamicEditorSaveClickEvent
import com.dalletec.business.usecase.angles.CalculateDynamicAnglesUseCase
import com.dalletec.business.usecase.angles.CalculateDynamicChartResultUseCase
import com.dalletec.business.usecase.dynamic.DeleteDynamicModelUseCase
import com.dalletec.business.usecase.dynamic.SaveLocalDynamicModelUseCase
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.PatientRepository
import com.dalletec.business.usecase.posenet.PoseEstimator
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.leap.leapAnalysis
import com.dalletec.domain.dynamic.analysis.running.runningAnalysis
import com.dalletec.domain.dynamic.analysis.squat.squatAnalysis
import com.dalletec.domain.dynamic.analysis.stepped_march.steppedMarchAnalysis
import com.dalletec.domain.model.BodySide
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.domain.pose.PoseNetMode
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.dynamic.AngleComponent as DynamicAngleComponent
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.addSources
import com.dalletec.presentation.commons.extensions.getAppColor
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.mediatorLiveDataOf
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.SpeedOptionView
import com.dalletec.presentation.custom.views.DynamicSeekBarView
import com.dalletec.presentation.custom.views.TaggingSeekBar
import com.dalletec.presentation.custom.views.dotmapping.video.DynamicModelPlayerManager
import com.dalletec.presentation.custom.views.lateral_options.LateralOption
import com.dalletec.presentation.custom.views.lateral_options.OptionKey
import com.dalletec.domain.posture.mapping.AngleVisualization
import com.dalletec.presentation.custom.views.options.OptionItem2 as OptionItem
import com.dalletec.presentation.viewmodel.EditorViewModel
import com.dalletec.presentation.commons.Refreshable
import app.model.VideoParams
import app.subscription.model.DynamicResult
import chart.ChartData
import chart.ChartItem
import app.dynamic.DynamicMethod
import posture2.AngleStructs
import com.dalletec.business.service.PreferencesService
import posture.canvas.CanvasEventListener
import posture.canvas.ColorComponents
import posture.canvas.PositionData as DynamicFrameData
import posture.mapping.ComponentMappingViewModel
import peldebex.PeldeBexPdfParams
import peldebex.DynamicFrame
import events.Event
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import kotlin.math.roundToLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements the player's progress, frame and speed callbacks and the canvas events itself, so one
 * instance serves as every one of those listeners. The initial model comes from file when file is
 * non-null; otherwise model is published as it is, possibly null.
 */
class DynamicModelEditorViewModel(
    app: Application,
    private val prefs: PreferencesService,
    internal val analyticsService: AnalyticsLogger,
    internal val saveLocalDynamicModelUseCase: SaveLocalDynamicModelUseCase,
    internal val filesUseCase: FilesUseCase,
    private val deleteDynamicModelUseCase: DeleteDynamicModelUseCase,
    internal val fetchLocalPatientsUseCase: PatientRepository,
    private val calculateDynamicChartResultUseCase: CalculateDynamicChartResultUseCase,
    private val calculateDynamicAnglesUseCase: CalculateDynamicAnglesUseCase,
    private val poseNetUseCase: PoseEstimator,
    fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    internal val angleStructProvider: AngleStructs,
    internal val componentMapManager: ComponentMappingViewModel,
    private val dynamicAnalysisProvider: DynamicDataSource,
    file: File?,
    internal val model: DynamicModel?
) : EditorViewModel(app, prefs, fetchLocalActivePlanUseCase), DynamicModelPlayerManager.ProgressListener,
    DynamicModelPlayerManager.FrameListener, SpeedOptionView.SpeedSelectionListener, Refreshable, CanvasEventListener {

    companion object {
        /**
         * Tag of the dialog that addAngleComponent shows when pose detection fails and hideMenu is
         * false.
         */
        private const val ADD_ISOLATED_ANGLE_DIALOG_TAG = "ADD_ISOLATED_ANGLE_DIALOG_TAG"
        /**
         * Frames skipped between automatic marker placements when poseNetMode is anything other
         * than NORMAL.
         */
        private const val PREV_NEXT_MARKERS_STEP = 3
        /**
         * Frames skipped between automatic marker placements in NORMAL pose mode.
         */
        private const val MARKERS_STEP = 6
    }

    //region VARS
    // Stored before the init blocks, which load the video with them.
    val changeModel = MutableLiveData<Event<Unit>>()
    val exportFrameWithDotsEvent = MutableLiveData<Event<Unit>>()
    val onBoardingLiveData = MutableLiveData<Event<Boolean>>()
    val forwardEvent = MutableLiveData<Event<Unit>>()
    val backwardEvent = MutableLiveData<Event<Unit>>()
    val mapFramesFlag = MutableLiveData(false)
    val deleteModeLiveData = MutableLiveData(false)
    var selectedAngleType: AngleType? = null
    internal var firstRun = false
    var patient: Patient? = null

    /**
     * Set by onTimelineReady to the timeline's max index, not the playing position, which lives in
     * currentFrameLive. identifyNextMarkers stops when the position equals this value, and saves
     * use it as maxRulerProgress.
     */
    var currentFrame = 0
    /**
     * Duration reported by onTimelineReady; paired with currentFrame in every VideoParams built
     * here.
     */
    var currentTime = 0L

    private val primaryColor = getAppColor(R.color.md_purple_500)
    var isFirstLoad = true

    /**
     * Replaced on each captured frame. If the bitmap has been collected, get() returns null and
     * addAngleComponent places the angle without pose estimation.
     */
    var frameBitmapRef: WeakReference<Bitmap?> = WeakReference(null)
    val currentBitmap: WeakReference<Bitmap?> get() = frameBitmapRef
    val bitmapSaver: FilesUseCase get() = filesUseCase
    val exportStatus = MutableLiveData(false)
    val hasAnalysisFlag = MutableLiveData(false)

    /**
     * Screenshot file per frame index. Helpers reach it through exportFiles; PDF export and the
     * chart processors read it.
     */
    private val analysisByFrame = hashMapOf<Int, File>()
    internal val exportFiles: HashMap<Int, File> get() = analysisByFrame
    //endregion

    //region MAIN LIVEDATA
    val analysisResults: MutableLiveData<Map<Int, Map<DynamicAnalysisId, DynamicAnalysisState>>> = MutableLiveData(hashMapOf())
    /**
     * The playing position, written on every onProgressChanged; it drives the key-frame buttons
     * and dynamicAnalysisFrame.
     */
    val currentFrameLive: MutableLiveData<Int> = MutableLiveData(0)
    val editorEvents: MutableLiveData<Event<Boolean>> = MutableLiveData()

    var poseNetMode: PoseNetMode = PoseNetMode.NORMAL
    //endregion

    //region COMPUTED LIVE DATA VALUES
    val colorSelection: MutableLiveData<ColorSelection> = MutableLiveData(ColorSelection.BLUE)
    val showRemoveOption: LiveData<Boolean> = componentMapManager.mappingLiveData.map { it != null }
    val isPlaying = MutableLiveData(false)
    val isIdentifyingMarkers = MutableLiveData(false)
    val pdfExportState = MutableLiveData<Event<File>>()
    val hasChanges = MutableLiveData(false)
    val dynamicModelLive = MutableLiveData<DynamicModel>()
    internal val exportedFile = MutableLiveData<File>()
    private val saveDataHolder = MutableLiveData<Event<SaveDataHolder>>()
    val frameLabel = MutableLiveData("")
    val backEvent = MutableLiveData<Event<Unit>>()
    val pauseEvent = MutableLiveData<Event<Unit>>()
    val playEvent = MutableLiveData<Event<Unit>>()
    val deleteEvent = MutableLiveData<Event<Unit>>()
    val seekToFrameEvent = MutableLiveData<Event<Int>>()
    val fullScreenEvent = MutableLiveData<Event<Boolean>>()
    val speedEvent = MutableLiveData<Event<Double>>()
    val showPoseNetProgress = MutableLiveData<Boolean>()
    val loadingFlagNotified = MutableLiveData(true)
    val showChartEvent = MutableLiveData<Event<Unit>>()
    val chartSelection: MutableLiveData<ChartData?> = MutableLiveData(null)
    val editorActionEvent = MutableLiveData<Event<EditorViewModel.EditorAction>>()
    val saveEvent = MutableLiveData<Event<Unit>>()
    val renderZoom: LiveData<Boolean> = isPlaying.map { !it }
    val dotMappingLive: LiveData<DotMappingData> = componentMapManager.mappingLiveData
    val playDrawableRes: LiveData<Int> = isPlaying.map { if (it) R.drawable.ic_pause else R.drawable.ic_play }

    /**
     * Enabled when there are unsaved edits, or when the model's patientId is blank (the model is
     * not yet tied to a patient). A null patientId yields false for the second test.
     */
    val saveButtonEnable: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSources(dynamicModelLive, isDirty) {
            value = isDirty.value == true || dynamicModelLive.value?.patientId?.isBlank() == true
        }
    }

    val editSelectorEnabled = MutableLiveData(false)
    /**
     * The edit selector shows only when it is enabled, outside edit mode and while paused.
     */
    val showEditSelector: LiveData<Boolean> = mediatorLiveDataOf(editSelectorEnabled, isEditMode, isPlaying) { (enabled: Boolean, editMode: Boolean, playing: Boolean) ->
        value = enabled == true && editMode != true && playing != true
    }
    /**
     * Visible while a component is selected or edits are pending.
     */
    val showRemoveBackButton: LiveData<Boolean> = mediatorLiveDataOf(selectedComponentLive, hasChanges) { (selected: Any?, changes: Boolean) ->
        value = selected != null || changes == true
    }
    val showRemoveClearButton: LiveData<Boolean> = selectedComponentLive.map<CanvasComponent?, Boolean> { it != null }
    /**
     * Result per analysis id, rebuilt by each showChartResult and handed as-is to the PDF
     * parameters.
     */
    internal val chartCache = mutableMapOf<DynamicAnalysisId, DynamicResult>()
    private val analysisResultsList = MutableLiveData<List<ChartItem>>()
    internal val selectedAnalysis = MutableLiveData<DynamicAnalysis?>(null)
    //endregion

    //region CUSTOM LIVEDATA VALUES
    val dynamicAnalysisFrame: LiveData<DynamicAnalysisState?> = mediatorLiveDataOf(
        currentFrameLive, getSelectedAnalysis(), analysisResults
    ) { (frame: Any, analysis: Any, results: Any) ->
        val index = frame as Int
        val analysisDefinition = analysis as DynamicAnalysis
        val frameResults = (results as Map<Int, Map<DynamicAnalysisId, DynamicAnalysisState>>)[index]
        value = calculateAnalysisValue(frameResults?.get(analysisDefinition.analysisId))
    }

    val showOptions: LiveData<Boolean> = selectedAnalysis.map { it == null }
    val showAnalysis: LiveData<Boolean> = selectedAnalysis.map { it != null }
    /**
     * HUD options are hidden while playing or editing; showAngleVisualization builds on this flag.
     */
    val showHudOptions: LiveData<Boolean> = mediatorLiveDataOf(isPlaying, isEditMode) { (playing: Boolean, editMode: Boolean) ->
        value = playing != true && editMode != true
    }
    val editFinished = MutableLiveData<Boolean>()
    val showOptionsEvent = MutableLiveData<Event<List<OptionItem>>>()
    val options = MutableLiveData<List<OptionItem>>()
    val optionsEvent = MutableLiveData<Event<Unit>>()
    val shareVideoEvent = MutableLiveData<Event<ShareVideoHolder>>()
    val restoreFramesEvent = MutableLiveData<Event<List<Int>>>()
    val selectBodySideEvent = MutableLiveData<Event<List<BodySide>>>()
    val selectBodyPartsEvent = MutableLiveData<Event<SelectBodyPartsDataHolder>>()
    val isRestoring = MutableLiveData(false)
    val exportPdfEvent = MutableLiveData<Event<PeldeBexPdfParams>>()

    val showAngleVisualization: LiveData<Boolean> = mediatorLiveDataOf(showHudOptions, dotMappingLive) { (hud: Boolean, mapping: Any?) ->
        value = hud == true && mapping != null
    }

    val loadingFlag = MutableLiveData<Boolean>()
    /**
     * Restoring a saved model keeps the loading state on even after loadingFlag is cleared.
     */
    val isLoading: LiveData<Boolean> = mediatorLiveDataOf(loadingFlag, isRestoring) { (loading: Boolean, restoring: Boolean) ->
        value = loading == true || restoring == true
    }
    /**
     * The bottom menu needs analysis to be enabled (hasAnalysisFlag) and the player paused.
     */
    val showBottomMenu: LiveData<Boolean> = mediatorLiveDataOf(isPlaying, hasAnalysisFlag) { (playing: Boolean, enabled: Boolean) ->
        value = playing != true && enabled == true
    }

    val showPreviousStateButton: LiveData<Boolean>
    val showNextStateButton: LiveData<Boolean>

    /**
     * This init block must stay after showBottomMenu and analysisResults, because Kotlin runs
     * initializers in declaration order and these mediators read those properties.
     */
    init {
        val hasDynamicAnalysis: LiveData<Boolean> = getSelectedAnalysis().map { it != null }

        showPreviousStateButton = mediatorLiveDataOf(
            showBottomMenu, isPlaying, currentFrameLive, analysisResults, hasDynamicAnalysis
        ) { (bottomMenu: Any, playing: Any, frame: Any, results: Any, hasAnalysis: Any) ->
            val menuVisible = bottomMenu as Boolean
            val playingNow = playing as Boolean
            val index = frame as Int
            val frameResults = results as Map<Int, Map<DynamicAnalysisId, DynamicAnalysisState>>
            val analysisSelected = hasAnalysis as Boolean
            // Example: with results on frames 10 and 40, at frame 25 the previous button targets
            // 10. At frame 10 nothing lies earlier, so the button is hidden.
            value = menuVisible && !playingNow && analysisSelected && findPreviousKeyFrame(index, frameResults) != null
        }

        showNextStateButton = mediatorLiveDataOf(
            showBottomMenu, isPlaying, currentFrameLive, analysisResults, hasDynamicAnalysis
        ) { (bottomMenu: Any, playing: Any, frame: Any, results: Any, hasAnalysis: Any) ->
            val menuVisible = bottomMenu as Boolean
            val playingNow = playing as Boolean
            val index = frame as Int
            val frameResults = results as Map<Int, Map<DynamicAnalysisId, DynamicAnalysisState>>
            val analysisSelected = hasAnalysis as Boolean
            value = menuVisible && !playingNow && analysisSelected && findNextKeyFrame(index, frameResults) != null
        }
    }

    /**
     * Kept active by an observeForever in the next init block, so it recomputes even without a
     * screen observer.
     */
    val progressTags: LiveData<List<TaggingSeekBar.TagModel>> = mediatorLiveDataOf(
        componentMapManager.activeIndicesLiveData, analysisResults
    ) {
        mergeProgressTags(this, it)
    }

    /**
     * Builds one or two tags per colour. Angle components' progresses form a RANGE tag, and the
     * other components' progresses, minus those already in the range list, form a POINT tag. Every
     * analysed frame adds one POINT tag in primaryColor.
     */
    val dynamicProgressTags: LiveData<List<DynamicSeekBarView.TagGroup>> = mediatorLiveDataOf(
        componentMapManager.colorGroupsLiveData, analysisResults
    ) { (colorComponents: Any, results: Any) ->
        val tags = ArrayList<DynamicSeekBarView.TagGroup>()
        val groupedTags = (colorComponents as List<ColorComponents>).groupBy { it.colorInt }.flatMap { (color, groups) ->
            val rangeProgresses = groups.flatMap { group ->
                group.components.filter { it.componentModel.type == ComponentType.ANGLE }.map { it.progress }
            }
            val pointProgresses = groups.flatMap { group ->
                group.components.filter { it.componentModel.type != ComponentType.ANGLE }.map { it.progress }
            }.toMutableList()
            // removeAll drops every occurrence. Example: angle progresses [5, 20] and dot
            // progresses [5, 12] give RANGE [5, 20] and POINT [12].
            pointProgresses.removeAll(rangeProgresses)
            val colorTags = ArrayList<DynamicSeekBarView.TagGroup>()
            if (rangeProgresses.isNotEmpty()) {
                colorTags.add(DynamicSeekBarView.TagGroup(rangeProgresses, color, DynamicSeekBarView.Type.RANGE))
            }
            if (pointProgresses.isNotEmpty()) {
                colorTags.add(DynamicSeekBarView.TagGroup(pointProgresses, color, DynamicSeekBarView.Type.POINT))
            }
            colorTags
        }
        for (tag in groupedTags) {
            // Duplicate progresses within a tag are collapsed, keeping first-seen order.
            tags.add(tag.copy(progresses = tag.progresses.toSet().toList()))
        }
        val analysisFrames = (results as Map<Int, *>).map { it.key }
        tags.add(DynamicSeekBarView.TagGroup(analysisFrames, primaryColor, DynamicSeekBarView.Type.POINT))
        value = tags
    }

    /**
     * The results button is hidden while a chart is shown, markers are being identified, the
     * player runs or a component is selected.
     */
    val showResultsButton: LiveData<Boolean> = mediatorLiveDataOf(
        chartVisibility(), isIdentifyingMarkers, isPlaying, selectedComponentLive, hasAnalysisFlag
    ) { (chartVisible: Boolean, identifying: Boolean, playing: Boolean, selected: Any?, enabled: Boolean) ->
        value = chartVisible != true && identifying != true && playing != true && selected == null && enabled == true
    }
    //endregion

    init {
        // observeForever registers without a lifecycle owner, so these six observers stay active
        // from construction onward; each gets this view model and its own index.
        gridConfigLive.observeForever(DynamicModelEditorObserver2(this, 0))
        verticalLineConfigLive.observeForever(DynamicModelEditorObserver2(this, 1))
        noteEventLive.observeForever(DynamicModelEditorObserver2(this, 2))
        verticalEventLive.observeForever(DynamicModelEditorObserver2(this, 3))
        angleVisualization.observeForever(DynamicModelEditorObserver2(this, 4))
        progressTags.observeForever(DynamicModelEditorObserver2(this, 5))
        // viewModelScope runs on the main thread, so the direct value assignment is allowed.
        // loadVideo is suspendable, so the publication happens after construction returns.
        viewModelScope.launch {
            // A video builds (or restores) its model, analyses and components, then is published.
            if (file != null) loadVideo(file) else dynamicModelLive.value = model
        }
    }

    /**
     * Snapshot for the PDF generator: current results, timeline max and duration, and the angles
     * for all colour groups. A failed angle calculation becomes an empty list.
     */
    private suspend fun getDynamicGeneratorParams(): DynamicGeneratorParams {
        val results = analysisResults.value ?: emptyMap()
        val videoParams = VideoParams(currentFrame, currentTime)
        val angles = calculateDynamicAnglesUseCase.execute(
            CalculateDynamicAnglesUseCase.Params(componentMapManager.buildColorGroups(), currentFrame, currentTime)
        ).getOrNull() ?: emptyList()
        return DynamicGeneratorParams(results, videoParams, emptyMap(), angles)
    }

    /**
     * Starts the automatic pass: the angle is placed on this frame from the detected pose, then
     * every captured frame places the next one (see onFrameCaptured).
     */
    suspend fun identifyAnglesFromPoseNet(angleType: AngleType) {
        selectedAngleType = angleType
        // This flag tells onFrameCaptured to continue the pass; it also hides the results button
        // until finishEditing clears it.
        isIdentifyingMarkers.value = true
        showPoseNetProgress.value = true
        identifyNextMarkers()
    }

    /**
     * One step of the automatic pass. It places an angle on the current frame, then seeks ahead;
     * the player's next onFrameCaptured calls back here, until the position equals currentFrame.
     */
    private suspend fun identifyNextMarkers() {
        val frame = currentFrameLive.value ?: 0
        if (frame == currentFrame) {
            finishEditing()
            return
        }

        // With no colour selected, nothing is placed and no seek is posted.
        val colorResource = getSelectedColorRes() ?: return
        // A null result (no colour, no angle definition, or a pose without three dots) calls
        // finishEditing, which clears isIdentifyingMarkers so later captured frames do not
        // continue the pass.
        if (addAngleComponent(Pair(colorResource, selectedAngleType ?: AngleType.ISOLATED), true) == null) {
            finishEditing()
        }
        // Jump ahead by a step that depends on the pose detection mode
        val nextIndex = frame + if (poseNetMode == PoseNetMode.NORMAL) MARKERS_STEP else PREV_NEXT_MARKERS_STEP
        // Example: at frame 12 in NORMAL mode the seek goes to 18; in any other mode it goes to
        // 15.
        seekToFrameEvent.postEvent(nextIndex)
    }

    /**
     * Ends the automatic pass. Flags are cleared before publishState so observers see the final
     * components with the pass already off; the toast confirms completion.
     */
    internal fun finishEditing() {
        isIdentifyingMarkers.value = false
        resetEditState()
        componentMapManager.publishState()
        showPoseNetProgress.value = false
        selectedAngleType = null
        hideDetails()
        analyticsService.logEvent(DynamicEditorPoseNetFinishEvent)
        postToastResourceFor(R.string.common_done)
    }

    /**
     * Called when the player knows its length. max and duration replace currentFrame and
     * currentTime, and the model's ruler is resized on every call.
     */
    override fun onTimelineReady(max: Int, duration: Long) {
        currentFrame = max
        currentTime = duration

        dynamicModelLive.value = dynamicModelLive.value?.copy(
            maxRulerProgress = max
        )

        // Only the first call restores. Saved analysis frames are sent for re-capture with
        // isRestoring keeping the screen loading; with no saved results, loading ends at once.
        if (!firstRun) {
            firstRun = true

            val analysisResultsMap = analysisResults.value ?: emptyMap()
            if ((analysisResults.value ?: emptyMap()).isNotEmpty()) {
                isRestoring.value = true
                restoreFramesEvent.postEvent(analysisResultsMap.map { it.key })
            } else {
                loadingFlag.value = false
            }
        }
    }

    /**
     * isPlaying is written only on change, because setValue dispatches even for equal values and
     * would re-trigger every mediator built on it.
     */
    override fun onProgressChanged(index: Int, offset: Float, playing: Boolean) {
        if (isPlaying.value != playing) {
            isPlaying.value = playing
        }
        currentFrameLive.value = index
        // The component manager must follow the position before publishState, so the published
        // state belongs to this frame.
        componentMapManager.currentIndex = index
        componentMapManager.publishState()
    }

    /**
     * Leaving the screen during playback pauses it and turns the bottom menu on.
     */
    override fun onStop2() {
        super.onStop2()
        if (isPlaying.value == true) {
            hasAnalysisFlag.value = true
            pauseEvent.postUnitEvent()
        }
    }

    /**
     * Returns Unit when an angle was added and null when it was not. The angle uses the given
     * colour and type, or the selected colour with ISOLATED. Dots come from pose estimation on the
     * captured bitmap; otherwise they are reused from a same-coloured angle.
     */
    internal suspend fun addAngleComponent(angleData: Pair<Int, AngleType>?, hideMenu: Boolean): Unit? {
        val bitmap = frameBitmapRef.get()

        val colorRes = getSelectedColorRes() ?: return null

        val agData = angleData ?: Pair(colorRes, AngleType.ISOLATED)

        val angleStruct = angleStructProvider.findAngleStruct(agData.second)
        if (angleStruct == null) {
            return null
        }
        val angleName = getAppString(angleStruct.nameRes)
        // Pose estimation is skipped when no bitmap is held or the angle is ISOLATED; the dots are
        // then reused below.
        val bodyParts = if (bitmap == null || angleStruct.angleType == AngleType.ISOLATED) {
            null
        } else {
            val pose = poseNetUseCase.estimatePose(bitmap)
            val parts = angleStruct.getDotPositions(
                pose, dynamicModelLive.value?.bodySide
            ).takeIf { it.size == 3 }
            if (parts == null) {
                // During the automatic pass (hideMenu true) failure shows only a toast. From the
                // selector it asks through a yes/no dialog tagged ADD_ISOLATED_ANGLE_DIALOG_TAG.
                if (hideMenu) {
                    showToast(getApplication<Application>().getString(R.string.dynamic_add_angle_error, angleName))
                } else {
                    showDialog(
                        title = getApplication<Application>().getString(R.string.dynamic_add_angle_error, angleName),
                        description = getAppString(R.string.dynamic_add_angle_error_description),
                        positiveBtn = getAppString(R.string.common_yes),
                        negativeBtn = getAppString(R.string.common_no),
                        tag = ADD_ISOLATED_ANGLE_DIALOG_TAG
                    )
                }
                return null
            }
            parts
        }

        hideDetails()
        val color = agData.first
        val angleType = angleStruct.angleType
        // When pose estimation was skipped this is empty, so the fallback branch below always
        // runs.
        val dots = bodyParts ?: emptyList()

        // Without detected body parts, reuse the dots of the same colored angle from this or an earlier frame
        val dotsPool = if (dots.size != 3) {
            val currentDots = componentMapManager.currentComponents().orEmpty()
                .filterIsInstance<DynamicAngleComponent>()
                .firstOrNull { it.toComponentModel()?.colorInt == color }
                ?.let { component ->
                    component.updateViewPort(componentMapManager.containerSizeF, componentMapManager.containerSizeF)
                    component.toComponentModel()?.dotsPool
                }
            // Example: current index 30, same-coloured angles on frames 10 and 20 → the dots of
            // frame 20. The same-coloured angle on frame 30 itself still wins if present.
            val previousComponent = componentMapManager.componentsMap.entries
                .filter { it.key < componentMapManager.currentIndex }
                .sortedByDescending { it.key }
                .flatMap { it.value }
                .filterIsInstance<DynamicAngleComponent>()
                .firstOrNull { it.toComponentModel()?.colorInt == color }
            // If no same-coloured angle exists anywhere earlier, dotsPool is null and the
            // component gets an empty dot list.
            currentDots ?: previousComponent?.toComponentModel()?.dotsPool
        } else {
            dots
        }

        // Replace an angle of the same color already placed on the current frame
        componentMapManager.componentsMap[componentMapManager.currentIndex]?.let { components ->
            components.firstOrNull { it.toComponentModel()?.colorInt == color && it is DynamicAngleComponent }?.let { existing ->
                componentMapManager.componentsMap[componentMapManager.currentIndex] = components.toMutableList().apply {
                    // Only the first same-coloured angle is removed, and the frame's list is
                    // replaced by an edited copy.
                    remove(existing)
                }
            }
        }

        componentMapManager.addComponent(
            DynamicAngleComponent(dotsPool ?: emptyList(), color, name = angleName, angleType = angleType)
        )
        return Unit
    }

    fun getChartItems(): LiveData<List<ChartItem>> = analysisResultsList

    fun getSelectedAnalysis(): LiveData<DynamicAnalysis?> = selectedAnalysis
    fun getExportedFile(): LiveData<File> = exportedFile
    // The model with its frames, to be saved into a patient.
    fun getSaveData(): LiveData<Event<SaveDataHolder>> = saveDataHolder

    /**
     * Choosing another component first ends a pending edit, then enters the new selection's edit
     * state.
     */
    override fun onComponentSelected(component: CanvasComponent?, isEditing: Boolean) {
        if (hasChanges.value == true) {
            hasChanges.value = false
            editFinished.value = true
            resetEditState()
        }

        componentEditing.value = isEditing
        showToolbar(false)
        hideDetails()

        // A selected component not on the current frame's list is added to it.
        if (component != null && componentMapManager.currentComponents()?.contains(component) != true) {
            componentMapManager.addComponent(component)
        }
    }

    /**
     * Merges component frames and analysis frames by position into one list. Example: components
     * on 5 and 10, analysis on 10 and 20 → frames 5 (components), 10 (both), 20 (analysis).
     * Component positions come first, in map order. Nothing is posted when no model is loaded.
     */
    fun updateModelData() {
        analyticsService.logEvent(DynamicEditorSaveClickEvent)

        val componentFrames = componentMapManager.componentsMap.map { entry ->
            DynamicFrameData(
                entry.key,
                entry.value.mapNotNull { component -> component.toComponentModel() },
                emptyList()
            )
        }
        val analysisFrames = (analysisResults.value ?: emptyMap()).map { entry ->
            DynamicFrameData(
                entry.key,
                emptyList(),
                entry.value.values.toList()
            )
        }
        val frames = (componentFrames + analysisFrames).map { it.position }.toSet().map { frame ->
            val componentFrame = componentFrames.firstOrNull { it.position == frame }
            val analysisFrame = analysisFrames.firstOrNull { it.position == frame }
            DynamicFrameData(
                frame,
                componentFrame?.components ?: emptyList(),
                analysisFrame?.analysis ?: emptyList()
            )
        }
        dynamicModelLive.value?.copy(
            positionDataModelList = frames,
            maxRulerProgress = currentFrame
        )?.let { dynamicModel ->
            saveDataHolder.postEvent(SaveDataHolder(dynamicModel))
        }
    }

    /**
     * Lets the selected analysis's processor derive the shown state from the frame's state and its
     * neighbours. Example: states on 5, 10 and 20, position 12 → prev [10, 5], nearest first, and
     * next [20]. Frames without this analysis id are skipped; with no analysis selected, the
     * result is null.
     */
    fun calculateAnalysisValue(state: DynamicAnalysisState?): DynamicAnalysisState? {
        val analysis = selectedAnalysis.value ?: return null
        val i = currentFrameLive.value ?: 0
        val analysisLocal = analysisResults.value ?: emptyMap()

        val sorted = TreeMap(analysisLocal)

        val prev = sorted.filterKeys { it < i }.mapNotNull { it.value[analysis.analysisId] }.reversed()

        val next = sorted.filterKeys { it > i }.mapNotNull { it.value[analysis.analysisId] }

        return analysis.processor.processUntyped(state, prev, next)
    }

    /**
     * Removes the component whose id matches key from the current frame. An unknown key changes
     * nothing, but the emptiness check below still runs.
     */
    override fun onComponentRemoved(key: String?) {
        with(componentMapManager) {
            currentComponents()?.firstOrNull { it.id == key }?.let { component ->
                componentsMap[currentIndex] = (currentComponents() ?: emptyList()).toMutableList().apply {
                    remove(component)
                }
                publishState()
            }
        }

        val components = componentMapManager.componentsMap[componentMapManager.currentIndex]
        // A frame left with no components, or with no entry at all, leaves edit mode.
        if (components.isNullOrEmpty()) {
            exitEditMode()
        }

        hideDetails()
    }

    /**
     * Each call creates a new derived LiveData.
     */
    fun chartVisibility(): LiveData<Boolean> = chartSelection.map { it != null }

    /**
     * Returns the resolved colour value of the selection, not a resource id; this is the value
     * compared with components' colorInt. Null when no colour is selected.
     */
    fun getSelectedColorRes(): Int? = colorSelection.value?.let { getAppColor(it.colorRes) }

    /**
     * Smallest analysed frame after currentFrame, or null. Example: keys {10, 40}, frame 25 → 40.
     */
    fun findNextKeyFrame(currentFrame: Int, analysisMap: Map<Int, Map<DynamicAnalysisId, DynamicAnalysisState>>): Int? {
        return analysisMap
            .filterKeys { it > currentFrame }
            .minByOrNull { it.key }?.key
    }

    /**
     * Largest analysed frame before currentFrame, or null. Example: keys {10, 40}, frame 25 → 10.
     */
    fun findPreviousKeyFrame(currentFrame: Int, analysisMap: Map<Int, Map<DynamicAnalysisId, DynamicAnalysisState>>): Int? {
        return analysisMap
            .filterKeys { it < currentFrame }
            .maxByOrNull { it.key }?.key
    }

    /**
     * Clears the selection and pending changes, publishes the state, then restores the player
     * controls.
     */
    fun exitEditMode() {
        clearSelection()
        hasChanges.value = false
        editFinished.value = true
        componentMapManager.publishState()
        resetEditState()
    }

    /**
     * Builds the PDF parameters asynchronously from the per-frame screenshots; nothing happens
     * without a loaded model.
     */
    fun optionGeneratePdfClick() {
        val dynamicModel = dynamicModelLive.value ?: return
        viewModelScope.launch {
            // A frame's description is the name of its first stored analysis, or a default text
            // when the frame has none or the analysis is not found.
            val frames = analysisByFrame.map { (frame, screenshot) ->
                val description = analysisResults.value?.get(frame)?.values?.firstOrNull()?.analysisId
                    ?.let { dynamicAnalysisProvider.findAnalysis(it) }
                    ?.let { getAppString(it.nameRes) }
                    ?: getAppString(R.string.export_pdf_frame_default_description)
                // The frame index times 30 is formatted as milliseconds in UTC, so no zone offset
                // shifts it. Example: frame 100 → 3000 ms → "0:03.000". Sorting then follows this
                // string.
                val time = SimpleDateFormat("m:ss.SSS", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date((frame * 30.0f).roundToLong()))
                DynamicFrame(description, time, screenshot)
            }.sortedBy { it.time }
            val patientId = patient?.id ?: ""
            val models = listOf(dynamicModel)
            // Every analysis id in the results must match one of these four methods, since first
            // throws otherwise.
            val analysisTypes = (analysisResults.value ?: emptyMap()).values
                .flatMap { it.keys }
                .toSet()
                .map { id ->
                    listOf(DynamicMethod.Jump, DynamicMethod.SteppedMarch, DynamicMethod.Running, DynamicMethod.Squat)
                        .first { id == it.analysisId }
                }
            val generatorParams = getDynamicGeneratorParams()
            exportPdfEvent.postEvent(
                PeldeBexPdfParams(patientId, models, analysisTypes, generatorParams, frames, chartCache)
            )
        }
    }

    /**
     * Rebuilds chartCache and the chart list. For each of the four analyses, its states are
     * collected in ascending frame order, and analyses with no frames are skipped. Analysis charts
     * are listed before the generic angle charts, and a failed generic calculation contributes
     * nothing.
     */
    fun showChartResult(): Job = viewModelScope.launch {
        val chartResults = calculateDynamicChartResultUseCase.execute(
            CalculateDynamicChartResultUseCase.Params(componentMapManager.buildColorGroups(), currentFrame, currentTime)
        ).getOrNull() ?: emptyList()
        // Cleared before refilling, so analyses that no longer have frames leave no stale result.
        chartCache.clear()
        val videoParams = VideoParams(currentFrame, currentTime)
        val sortedResults = TreeMap(analysisResults.value ?: emptyMap())
        val analysisCharts = listOf(
            leapAnalysis, steppedMarchAnalysis, runningAnalysis, squatAnalysis
        ).mapNotNull { analysis ->
            val frames = sortedResults.entries.mapNotNull { entry ->
                entry.value[analysis.analysisId]?.let { state -> ProgressDynamicState(entry.key, state) }
            }.takeIf { it.isNotEmpty() }
            frames?.let {
                chartCache[analysis.analysisId] = analysis.resultProcessor.processStateList(it, videoParams, analysisByFrame)
                analysis.resultProcessor.buildFrameResults(it, videoParams, analysisByFrame)
            }
        }.flatten()
        analysisResultsList.value = ArrayList<ChartItem>().apply {
            addAll(analysisCharts)
            addAll(chartResults)
        }
        showChartEvent.postUnitEvent()
    }

    data class SaveDataHolder(
        val dynamicModel: DynamicModel
    )

    data class SelectBodyPartsDataHolder(
        val optionsKey: List<OptionKey>,
        val colorSelected: ColorSelection
    )

    data class ShareVideoHolder(
        val currentPosition: Int,
        val componentsPos: List<Int>,
        val dynamicMethodComponentsPos: List<Int>
    )

    override fun onComponentsChanged(components: List<CanvasComponent>) {}

    /**
     * Republishes the component state of the current index without changing it.
     */
    override fun refresh() {
        componentMapManager.publishState()
    }

    /**
     * Shared by finishEditing, exitEditMode and onComponentSelected to bring back the player
     * controls and the loading notice flag.
     */
    fun resetEditState() {
        showPlayerControls(true)
        loadingFlagNotified.value = true
    }

    override fun onSpeedSelected(speed: Double) {
        analyticsService.logEvent(DynamicEditorChangeSpeedClickEvent)
        speedEvent.postEvent(speed)
    }

    /**
     * Stores the bitmap before continuing the pass, so addAngleComponent estimates the pose on
     * this very frame.
     */
    override fun onFrameCaptured(bitmap: Bitmap) {
        viewModelScope.launch {
            frameBitmapRef = WeakReference(bitmap)
            if (isIdentifyingMarkers.value == true) {
                identifyNextMarkers()
            }
        }
    }

    //region MEMBERS THE EDITOR'S HELPERS NAME
    val deleteSelected: MutableLiveData<Boolean> get() = deleteModeLiveData
    /**
     * Reads and writes deleteModeLiveData, so the delete mode seen by observers and this property
     * cannot differ.
     */
    var deleteModeSelected: Boolean
        get() = deleteModeLiveData.value == true
        set(value) {
            deleteModeLiveData.value = value
        }

    /**
     * These aliases return the same LiveData objects, so a write through one (stopEvent is
     * pauseEvent) reaches the original's observers.
     */
    val isPlayingLive: LiveData<Boolean> get() = isPlaying
    val stopEvent: MutableLiveData<Event<Unit>> get() = pauseEvent
    val savedEvent: MutableLiveData<Event<Boolean>> get() = editorEvents
    val selectBodyParts: MutableLiveData<Event<SelectBodyPartsDataHolder>> get() = selectBodyPartsEvent
    val shareVideo: MutableLiveData<Event<ShareVideoHolder>> get() = shareVideoEvent
    val videoFile: LiveData<File> get() = exportedFile
    val videoFileLiveData: MutableLiveData<File> get() = exportedFile
    val optionsLiveData: MutableLiveData<List<OptionItem>> get() = options
    val preferences: PreferencesService get() = prefs
    val editModeFlag: MutableLiveData<Boolean> get() = componentEditing
    val showMenuFlag: MutableLiveData<Boolean> get() = hasAnalysisFlag
    val angleVisualizationLiveData: MutableLiveData<AngleVisualization> get() = angleVisualization
    val firstLateralOption: LateralOption get() = gridOption
    val secondLateralOption: LateralOption get() = verticalOption

    fun setLateralOptions(lateralOptions: List<LateralOption>) = setAnalysisGroupOptions(lateralOptions)

    fun setMeasureOptions(lateralOptions: List<LateralOption>) = setMeasureGroupOptions(lateralOptions)

    fun optionAutoAnalysisClick() = AutoAnalysisOption(this)(true)

    fun optionChangeModelClick() = ChangeModelOption(this)(true)

    fun optionShareGifClick() = ShareGifOption(this)(true)

    fun optionRemoveAllComponentsClick() = RemoveAllComponentsOption(this)(true)

    fun openExportImage() = exportFrameWithDotsEvent.postUnitEvent()

    /** The analysis picked in the select-analysis dialog or sheet; its panel opens on the frame. */
    fun selectAnalysis(analysisId: DynamicAnalysisId) {
        // The stored analysis switches the screen from options to the analysis panel through
        // showOptions and showAnalysis.
        selectedAnalysis.value = dynamicAnalysisProvider.findAnalysis(analysisId)
    }

    /** A frame's analysis changed: the results can be shown and the model has unsaved changes. */
    fun updateAnalysisState() {
        // Turns the bottom menu and the results button on.
        hasAnalysisFlag.value = true
        markUnsaved()
    }

    fun prepareFrameReset() {
        clearSelection()
        hideDetails()
    }

    fun refreshFrameData() = refresh()

    /** The options button: the sheet of the editor's options. */
    fun handleEditorAction() {
        // An options list never set is sent as an empty list.
        showOptionsEvent.postEvent(options.value.orEmpty())
    }

    /** A scribble picked in the component selector: drawn on, the canvas' drawing off, tags hidden. */
    val scribbleEnabled = MutableLiveData(false)
    val scribbleHidden = MutableLiveData(false)
    val tagVisible = MutableLiveData(true)
    val drawingEnabled = MutableLiveData(true)

    /**
     * Writes drawingEnabled on the calling thread, so it must be called from the main thread.
     */
    fun setDrawingEnabled(enabled: Boolean) {
        drawingEnabled.value = enabled
    }

    /** A component picked in the selector ends the edit under way. */
    fun refreshEditor() = exitEditMode()

    /** The angle picked in the selector: an angle in the selected colour on this frame. */
    suspend fun componentSelected() = addAngleComponent(null, false)

    /**
     * Forwards the ids under the base class's parameter names; dialogId becomes the dialog's tag.
     */
    fun showResourceDialog(
        messageResId: Int,
        messageContentResId: Int,
        positiveTextResId: Int,
        negativeTextResId: Int,
        dialogId: String
    ) = showResourceDialog(
        titleRes = messageResId,
        descriptionRes = messageContentResId,
        positiveButtonRes = positiveTextResId,
        negativeButtonRes = negativeTextResId,
        tag = dialogId
    )
    //endregion
}
