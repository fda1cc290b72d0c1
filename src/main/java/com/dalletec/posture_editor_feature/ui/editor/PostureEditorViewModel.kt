/*
 * Drives a posture editor screen: it decodes a photo, estimates body landmarks on it, builds or
 * restores a PostureModel, and publishes DotMappingData for the canvas to draw. The posture
 * LiveData is the shared state. Derived LiveData such as saveEnabled, postureId and showBottomMenu
 * follow it, and canvas callbacks write edits back into it through updatePostureComponents and
 * updateSegmentMeasure. Control runs from init through initPosture, which sets the bitmap and
 * landmarks before it publishes the posture, then through updatePosture, which builds the option
 * lists, and updateDotMapping, which draws. Saving, deleting and sending to an event go through
 * use cases inside viewModelScope, and each reports back with one-shot Event values.
 */
package com.dalletec.posture_editor_feature.ui.editor

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import posture.canvas.CanvasEventListener
import posture.canvas.ComponentFactory
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.EventAnalyseSendClickEvent
import com.dalletec.business.service.analytics.EventAnalyseSentEvent
import com.dalletec.business.service.analytics.PostureEditorCompareClickEvent
import com.dalletec.business.service.analytics.PostureEditorModelDeletedEvent
import com.dalletec.business.service.analytics.PostureEditorModelSavedEvent
import com.dalletec.business.service.analytics.PostureEditorSavePostureClickEvent
import com.dalletec.business.service.analytics.PostureEditorShowAnglesClickEvent
import com.dalletec.business.service.analytics.PostureEditorShowDotNamesClickEvent
import com.dalletec.business.service.analytics.PostureEditorShowRisksClickEvent
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.PatientRepository
import com.dalletec.business.usecase.posenet.PoseEstimator
import com.dalletec.business.usecase.posture.DeletePostureModelUseCase
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.business.usecase.posture.SaveLocalPostureModelUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.distanceTo
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.commons.extensions.getScreenSize
import com.dalletec.domain.commons.extensions.recycleSafely
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.event.CreateEventModel
import com.dalletec.domain.posture.MappingMode
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.SegmentsMeasure
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.posture.PostureComponent
import com.dalletec.domain.posture.mapping.AngleVisualization
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.domain.posture.mapping.LateralVisualization
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.posture.DotSettings
import com.dalletec.presentation.custom.dialog.select_model_dots.PostureSelectedDotsResult
import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.options.PostureEditorBottomOptions
import com.dalletec.presentation.commons.extensions.addSources
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.mediatorLiveDataOf
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnit
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.dialog.select_model_dots.SelectModelDotsArgs
import com.dalletec.presentation.custom.views.lateral_options.LateralOption
import com.dalletec.presentation.custom.views.options.OptionsConfig
import com.dalletec.presentation.viewmodel.EditorViewModel
import eventposture.EventPostureIds
import events.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import posture2.BodyPartsDots
import com.dalletec.domain.model.plans.planConfigFor
import com.dalletec.domain.model.plans.PlanFeature
import posture.PostureEventUseCase
import com.dalletec.business.service.PreferencesService
import app.config.RemoteConfigService
import segments.SegmentComponent
import com.dalletec.presentation.commons.extensions.ParameterHolder
import app.dialog.PostureFeatureResult
import app.dialog.PostureModelHolder
import java.io.File

/**
 * Implements CanvasEventListener, so the canvas reports selections, removals and edits through the
 * overrides below. Each of those reports syncs the posture model and, where needed, redraws.
 */
class PostureEditorViewModel(
    application: Application,
    private val prefs: PreferencesService,
    private val generatePosturesManagerUseCase: PostureFeatureRepository,
    private val poseNetUseCase: PoseEstimator,
    private val saveLocalPostureModelUseCase: SaveLocalPostureModelUseCase,
    private val deletePostureModelUseCase: DeletePostureModelUseCase,
    private val fetchLocalPatientsUseCase: PatientRepository,
    private val filesUseCase: FilesUseCase,
    val analyticsService: AnalyticsLogger,
    private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    private val postEventUseCase: PostureEventUseCase,
    private val componentCreator: ComponentFactory,
    val remoteConfigService: RemoteConfigService,
) : EditorViewModel(application, prefs, fetchLocalActivePlanUseCase), PostureEditorBottomOptions, CanvasEventListener {

    /**
     * Posted through saveDataLive by onSaveClick when the editor is not working on an event,
     * pairing the current photo file with the current posture.
     */
    data class SaveDataHolder(
        val imageFile: File,
        val postureModel: PostureModel
    )

    /**
     * Set by startSegmentMeasure, so the dialog that explains the segment length appears only on
     * the first measure for this view model.
     */
    var segmentLengthShown = false

    /**
     * Loaded in initPosture when the posture carries a patient id, and sent with the posture by
     * optionComparisonClick.
     */
    var patient: Patient? = null

    /**
     * Reset to null by every initPosture and handed to each PostureComponent drawn in normal mode.
     */
    var lateralVisualization: LateralVisualization? = null

    /**
     * Kept so that a later init call without this argument, such as the one from updateEditor,
     * reuses the same angle.
     */
    var pitchAngle = 0f
    /**
     * When non-null, the editor works on an event posture. Back then posts clearEvent, save asks
     * to send instead of posting save data, the options are compact, and the edit option carries
     * no plan lock.
     */
    var eventPostureIds: EventPostureIds? = null
    /**
     * Decoded once by initPosture and read by updateDotMapping on every draw. Reading it before
     * the first decode throws UninitializedPropertyAccessException.
     */
    lateinit var imageBitmap: Bitmap
    lateinit var imageFile: File
    /**
     * Either the PoseEstimator result for imageBitmap or an empty BodyPartsDots in events that do
     * not use it. It is set before the posture is published.
     */
    lateinit var poseNetBodyLandmarks: BodyPartsDots

    /**
     * True when init received no model; passed to the save use case as isFirstSave.
     */
    var isNewPosture = true
    /**
     * Starts true and is cleared by the first updateDotMapping, so only that first draw receives
     * the event's random seed.
     */
    var isSegmentDrawPending = true

    /**
     * Extra shapes drawn after the posture figure. They are rebuilt from the model only when
     * initPosture switches to a different feature.
     */
    private val canvasComponents: MutableList<CanvasComponent> = mutableListOf()
    /**
     * Flipped by the edit option and closed again once addComponent has added a shape.
     */
    private val componentsOptionsActive = MutableLiveData(false)
    val pickerEvent = MutableLiveData<Event<PostureModelHolder>>()
    private val comparisonEvent = MutableLiveData<Event<Pair<Patient?, PostureModel>>>()
    internal val _closeEvent = MutableLiveData<Event<Boolean>>()
    val closeEvent: LiveData<Event<Boolean>> = _closeEvent
    internal val onboardingEvent = MutableLiveData<Event<Unit>>()
    /**
     * Raised one second after a new posture loads and lowered six seconds later by the coroutine
     * in initPosture.
     */
    private val isTipVisible = MutableLiveData<Boolean>()
    private val eventCreated = MutableLiveData<Event<CreateEventModel>>()
    val messageEvent = MutableLiveData<Event<String>>()
    @JvmField
    val posture = MutableLiveData<PostureModel>()
    val postureInfo = MutableLiveData<PostureEvaluator>()
    @JvmField
    val dotMappingData = MutableLiveData<DotMappingData>()
    val fromVideoEvent = MutableLiveData<Event<Unit>>()
    private val saveDataEvent = MutableLiveData<Event<SaveDataHolder>>()
    val dismissResultEvent = MutableLiveData<Event<Boolean>>()
    val selectModelDotsEvent = MutableLiveData<Event<SelectModelDotsArgs>>()
    val navigateEvent = MutableLiveData<Event<PostureFeatureResult>>()
    @JvmField
    val show3DModel = MutableLiveData<Boolean>()
    @JvmField
    val saveEnabled: LiveData<Boolean>
    private val bottomOptions = MutableLiveData<OptionsConfig>()
    val bottomOptionsData: LiveData<OptionsConfig> = bottomOptions
    val postureEvent = MutableLiveData<Event<PostureModel>>()
    val postureEventData: LiveData<Event<PostureModel>> = postureEvent
    /**
     * NORMAL draws the posture figure. SEGMENT_MEASURE draws only the SegmentComponent of the
     * posture's segmentMeasure.
     */
    private var mappingMode = MutableLiveData(MappingMode.NORMAL)
    @JvmField
    val segmentLengthEvent = MutableLiveData<Event<Float>>()
    private val postureId: LiveData<PostureFeatureId>
    private val showBottomMenu: LiveData<Boolean>
    @JvmField
    val showSegmentButtons: LiveData<Boolean>
    private val showResultOption: LiveData<Boolean>
    /**
     * Also serves as the delete option's isSelected, so the trash option shows as active exactly
     * while shapes exist.
     */
    private val hasMeasureComponents = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = loading

    init {
        // Recomputed whenever posture or loading changes. It is true while loading, otherwise true
        // only when the posture's patientId is blank. With no posture and no loading it is false,
        // because null == true is false.
        saveEnabled = MediatorLiveData<Boolean>().apply {
            addSources(posture, isLoading) {
                value = if (isLoading.value == true) {
                    true
                } else {
                    posture.value?.patientId?.isBlank() == true
                }
            }
        }

        // Emits only when the feature id changes, so republishing a posture of the same feature
        // after every edit does not notify its observers again.
        postureId = mediatorLiveDataOf(posture) { (model: PostureModel) ->
            if (value != model.featureId) {
                value = model.featureId
            }
        }

        // True only when content is ready and the mode is NORMAL. During a segment measure it
        // turns false.
        showBottomMenu = mediatorLiveDataOf(contentReady, mappingMode) { (ready: Boolean, mode: MappingMode) ->
            value = ready && mode == MappingMode.NORMAL
        }

        showSegmentButtons = mappingMode.map { it == MappingMode.SEGMENT_MEASURE }

        showResultOption = mediatorLiveDataOf(contentReady, postureInfo, mappingMode) { (ready: Boolean, info: PostureEvaluator, mode: MappingMode) ->
            value = !ready && info.info.featureId != PostureFeatureId.FREE_MODE && eventPostureIds == null && mode == MappingMode.NORMAL
        }

        // Each observeForever call also delivers the current value if one is set, so a toggle that
        // already holds a value logs and redraws once at registration.
        observeWithAnalytics(showAngles, PostureEditorShowAnglesClickEvent)
        // These toggles redraw right away.
        listOf(showAngles, showRisks, showDotNames).forEach { it.observeForever { updateDotMapping(false) } }
        // The remaining view toggles, and the angle visualization, redraw without forcing the
        // default skeleton. updateDotMapping returns at once while no posture exists yet.
        showSegments.observeForever { updateDotMapping(false) }
        observeWithAnalytics(showRisks, PostureEditorShowRisksClickEvent)
        showMeasure.observeForever { updateDotMapping(false) }
        showLateral.observeForever { updateDotMapping(false) }
        observeWithAnalytics(showDotNames, PostureEditorShowDotNamesClickEvent)
        showExtras.observeForever { updateDotMapping(false) }
        showGuides.observeForever { updateDotMapping(false) }
        showReferenceLines.observeForever { updateDotMapping(false) }
        angleVisualization.observeForever { updateDotMapping(false) }
    }

    /**
     * The lateral options and the navigation bar show while the content is ready and the editor is
     * in its normal mode; the segment measure hides them for its own two buttons.
     */
    @JvmField
    val optionsEnabled: LiveData<Boolean> = showBottomMenu

    /**
     * The segments option's toggle. Turning it on starts the segment measure when the posture has
     * no scale yet (ViewModelObserver kind 0); the measure's cancel button turns it off.
     */
    @JvmField
    val segmentEditMode: MutableLiveData<Boolean> = segmentsOption.isSelected

    /**
     * Read-only views of the private event streams for the screen to observe.
     */
    val saveDataLive: LiveData<Event<SaveDataHolder>> = saveDataEvent
    val comparisonLive: LiveData<Event<Pair<Patient?, PostureModel>>> = comparisonEvent
    val eventCreatedLive: LiveData<Event<CreateEventModel>> = eventCreated
    val tipVisibleLive: LiveData<Boolean> = isTipVisible

    val postureIdLive: LiveData<PostureFeatureId> get() = postureId

    /**
     * The grid and vertical line chosen in their sheets are saved and shown at once.
     */
    fun onGridConfigChanged(config: GridConfig) {
        // The config is stored before the toggle is invoked, so the redraw reads the new settings.
        // A null onToggle leaves the grid as it was.
        prefs.saveGridConfig(config)
        gridOption.onToggle?.invoke(true)
    }

    fun onVerticalLineConfigChanged(config: VerticalLineConfig) {
        // Same order as for the grid: save first, then turn the vertical line on.
        prefs.saveVerticalLineConfig(config)
        verticalOption.onToggle?.invoke(true)
    }

    /**
     * The angle kind picked in the editor's selector; the figure is redrawn with it.
     */
    fun setAngleVisualization(visualization: AngleVisualization) {
        // The observer registered in init reacts to this value and redraws through
        // updateDotMapping.
        angleVisualization.value = visualization
    }

    val componentsOptionsLive: LiveData<Boolean> = componentsOptionsActive

    /**
     * A component picked in the editor's selector (an angle, a line, a circle ...) is drawn over
     * the photo and kept with the posture.
     */
    fun addComponent(type: ComponentType, color: ColorSelection) {
        // A type the factory cannot build returns null and leaves everything unchanged.
        val component = componentCreator.createComponent(type, color) ?: return
        canvasComponents.add(component)
        // Marks the delete option selected and tells initPosture-independent code that shapes
        // exist.
        hasMeasureComponents.value = true
        componentsOptionsActive.value = false
        // Passing null makes updatePostureComponents copy every canvas component into the model's
        // components and stamp the current screen size.
        updatePostureComponents(null)
        updateDotMapping(false)
    }

    /**
     * The arrow, its divider and a tap beside the figure open or close the drawer of bottom
     * options.
     */
    fun onSegmentClick() = setBottomMenuVisible(bottomMenuVisibleLive.value != true)

    /**
     * The posture as the results left it, with its edited causes and consequences.
     */
    fun onResultsUpdated(model: PostureModel) {
        // Only a change in customResults marks the posture unsaved; the model is replaced either
        // way.
        if (model.customResults != posture.value?.customResults) markUnsaved()
        posture.value = model
    }

    /**
     * The dots picked in the select-dots dialog are the ones drawn; all of them means no choice.
     */
    fun onDotsSelected(result: PostureSelectedDotsResult) {
        val model = posture.value ?: return
        // When not all dots are chosen, null entries are dropped. If dotsSelected itself is null,
        // the selection stays null, the same as choosing all.
        posture.value = model.copy(dotsIdSelected = if (result.allDotsSelected) null else result.dotsSelected?.filterNotNull())
        markUnsaved()
        updateDotMapping(false)
    }

    /**
     * The dots' size and colour are kept for every posture and drawn at once.
     */
    fun onDotSettingsChanged(settings: DotSettings) {
        prefs.setDotSettings(settings)
        updateDotMapping(false)
    }

    fun setEditMode(editMode: Boolean) {
        // componentEditing is not declared in this class; this only writes the flag.
        componentEditing.value = editMode
    }

    override fun onBackPressed() {
        // In event mode back posts clearEvent and skips the default back handling.
        if (eventPostureIds != null) {
            clearEvent.postUnit()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * pitchAngle and eventPostureIds default to the current fields, so repeated calls keep the
     * event context unless the caller passes new values. The returned Job lets a caller wait for
     * the load to finish.
     */
    fun init(
        featureId: PostureFeatureId,
        imageFile: File,
        postureModel: PostureModel?,
        forceShowDefaultSkeleton: Boolean = false,
        isFromVideo: Boolean = false,
        pitchAngle: Float = this.pitchAngle,
        eventPostureIds: EventPostureIds? = this.eventPostureIds
    ): Job = viewModelScope.launch {
        initPosture(
            pitchAngle,
            eventPostureIds,
            featureId,
            imageFile,
            postureModel,
            forceShowDefaultSkeleton,
            isFromVideo
        )
    }

    /**
     * Order matters: the bitmap, evaluator and landmarks must exist before posture.value is set,
     * because posture observers and updateDotMapping read them.
     */
    private suspend fun initPosture(
        pitch: Float,
        eventPostures: EventPostureIds?,
        featureId: PostureFeatureId,
        file: File,
        model: PostureModel?,
        forceDefault: Boolean,
        fromVideo: Boolean
    ) {
        showLoading()
        pitchAngle = pitch
        eventPostureIds = eventPostures
        // Setting this fires the angle observer. On the first call posture is still null, so that
        // redraw returns early.
        angleVisualization.value = AngleVisualization.ABSOLUT
        lateralVisualization = null
        // Computed before postureInfo is replaced. It is true on the first call, when postureInfo
        // is null, and whenever the feature differs. Example: re-init with the same featureId
        // keeps the user's shapes.
        val needsNewFigure = featureId != postureInfo.value?.info?.featureId
        // The bitmap is decoded only once per view model, and later calls keep the first image. If
        // decoding returns null, loading is hidden and nothing else after this point runs.
        if (!::imageBitmap.isInitialized) {
            val bitmap = getBitmapFromFile(app, file)
            if (bitmap == null) {
                hideLoadingEvent.postUnitEvent()
                showMessage(R.string.error_generic_error)
                return
            }
            imageBitmap = bitmap
        }
        // Replaced on every call even when the bitmap is kept; save sends this file.
        imageFile = file
        val evaluator = generatePosturesManagerUseCase.getFeature(featureId)
        postureInfo.value = evaluator

        isNewPosture = model == null
        val now = getNowMillis()
        // A fresh model keeps the current posture's id and photo file name when one exists. It
        // takes the patient id from patient and stamps created and updated with the same instant.
        val postureModel = model ?: PostureModel(
            id = posture.value?.id ?: "",
            patientId = patient?.id ?: "",
            displayName = evaluator.info.name,
            photoFilename = posture.value?.photoFilename ?: imageFile.name,
            dateCreated = now,
            dateUpdated = now,
            featureId = featureId
        )

        // Events whose config has useIa false get an empty landmark set and skip pose estimation
        // entirely.
        poseNetBodyLandmarks = if (eventPostures != null && !eventPostures.config.useIa) BodyPartsDots() else poseNetUseCase.estimatePose(imageBitmap)
        // The landmarks are known before the posture is published: its observers redraw the figure.
        posture.value = postureModel
        // With an empty patient id the previously loaded patient stays in place.
        if (postureModel.patientId.isNotEmpty()) {
            patient = fetchLocalPatientsUseCase.getPatient(postureModel.patientId)
        }

        // The tip appears only for a new posture outside FREE_MODE with detected landmarks. Events
        // with useNoise set skip it; a missing event config counts as not set.
        if (model == null && postureModel.featureId != PostureFeatureId.FREE_MODE && poseNetBodyLandmarks.bodyParts.isNotEmpty() && eventPostures?.config?.useNoise != true) {
            // Shows the tip after a short delay and hides it again
            viewModelScope.launch {
                // Runs in its own coroutine, so initPosture continues while the tip timing plays
                // out.
                delay(1000)
                isTipVisible.value = true
                delay(6000)
                isTipVisible.value = false
            }
        }
        // Builds the option lists for the new feature before the first draw.
        updatePosture(postureModel)
        if (needsNewFigure) {
            hasMeasureComponents.value = false
            canvasComponents.clear()
            // Rebuilt from the incoming model's components. A new posture, with no model, starts
            // with no shapes.
            val components = model?.components.orEmpty()
            hasMeasureComponents.value = components.isNotEmpty()
            canvasComponents.addAll(
                componentCreator.createComponents(
                    components,
                    true
                )
            )
        }
        // forceDefault passes through to PostureComponent. updateEditor sets it to redraw the
        // default skeleton.
        updateDotMapping(forceDefault)
        hideLoadingEvent.postUnitEvent()
        // Makes showBottomMenu true while the mode is NORMAL.
        contentReady.value = true
        show3DModel.value = evaluator.info.show3DModel
        // The onboarding event fires on every load while this preference is true.
        if (prefs.getBoolean("POSTURE_ON_BOARDING_KEY")) {
            onboardingEvent.postUnitEvent()
        }
        if (fromVideo) {
            fromVideoEvent.postUnitEvent()
        }
    }

    /**
     * The bottom options are built asynchronously from the active plan. The lateral option groups
     * are set synchronously. Example: PHOTO_GONIOMETER keeps only angles and risks in the analysis
     * group; FREE_MODE keeps only edit and delete. Both drop the segments option.
     */
    fun updatePosture(model: PostureModel) {
        val isAutomatic = model.featureId == PostureFeatureId.PHOTO_GONIOMETER
        val isFree = model.featureId == PostureFeatureId.FREE_MODE
        viewModelScope.launch {
            // Returns without publishing options while no feature is loaded.
            val info = postureInfo.value?.info ?: return@launch
            val options = buildOptions(
                application = app,
                postureInfo = info,
                prefs = prefs,
                compactMode = eventPostureIds != null
            )
            val plan = fetchLocalActivePlanUseCase.execute(UseCaseV1.NoParams)
            bottomOptions.value = OptionsConfig(
                options = options,
                planConfig = plan.planConfigFor()
            )
        }
        // The edit-outline option opens or closes the component picker. Outside event mode it
        // carries PlanFeature.Locked for the plan gate.
        val comparisonOption = LateralOption.ShowableOption(
            R.drawable.ic_edit_outline,
            { componentsOptionsActive.value = componentsOptionsActive.value != true },
            {},
            planItem = if (eventPostureIds == null) PlanFeature.Locked else null
        )
        // Activating asks for confirmation through deleteConfirm. Deactivating clears the shapes.
        // Both paths redraw with the default forceDefault of false.
        val deleteOption = LateralOption.SelectableOption(
            R.drawable.ic_trash_outline,
            { active ->
                if (active) {
                    deleteConfirm.value = true
                } else {
                    clearMeasureComponents()
                }
                updateDotMapping()
            },
            isSelected = hasMeasureComponents
        )
        // Starts from all five analysis options, then removes the ones that do not apply to the
        // feature.
        val options = mutableListOf(comparisonOption, deleteOption, showAnglesOption, showRisksOption, showDotNamesOption)
        if (isAutomatic) {
            options.remove(showDotNamesOption)
            options.remove(deleteOption)
            options.remove(comparisonOption)
        }
        if (isFree) {
            options.remove(showAnglesOption)
            options.remove(showRisksOption)
            options.remove(showDotNamesOption)
        }

        setAnalysisGroupOptions(options)

        val list1 = mutableListOf(gridOption, verticalOption, segmentsOption)
        if (isAutomatic || isFree) list1.remove(segmentsOption)

        setMeasureGroupOptions(list1)
    }

    /**
     * Leaves the segment measure: it restores the segment buttons, closes the drawer, switches to
     * NORMAL and redraws the posture figure.
     */
    fun resetToNormalMode() {
        setSegmentButtonsVisible(true)
        setBottomMenuVisible(false)
        mappingMode.value = MappingMode.NORMAL
        updateDotMapping(false)
    }

    /**
     * The explanation dialog shows only the first time, because segmentLengthShown is set right
     * after.
     */
    fun startSegmentMeasure() {
        setSegmentButtonsVisible(false)
        if (!segmentLengthShown) {
            showResourceDialog(
                R.string.posture_editor_set_segment_length,
                R.string.posture_editor_set_segment_length_dialog_content,
                imageRes = R.drawable.unknown
            )
        }
        segmentLengthShown = true
        setBottomMenuVisible(false)
        // The mode must change before the redraw so that updateDotMapping draws the
        // SegmentComponent.
        mappingMode.value = MappingMode.SEGMENT_MEASURE
        updateDotMapping(false)
    }

    fun updateDotMapping(forceDefault: Boolean = false) {
        // Nothing is drawn while there is no posture. Normal mode also needs a loaded evaluator.
        val model = posture.value ?: return
        val canvas: CanvasComponent = if (mappingMode.value == MappingMode.NORMAL) {
            val evaluator = postureInfo.value ?: return
            // The figure combines the model, the feature's stored posture config, the landmarks
            // and the current toggle values.
            PostureComponent(
                model,
                evaluator,
                prefs.getPostureConfig(model.featureId),
                poseNetBodyLandmarks,
                forceDefault,
                showAngles.value == true,
                showSegments.value == true,
                showRisks.value == true,
                showDotNames.value == true,
                lateralVisualization = lateralVisualization,
                dotRandomSeed = if (eventPostureIds?.config?.seed != null && isSegmentDrawPending) {
                    // The event's seed goes only into the first draw after construction; every
                    // later draw passes null.
                    eventPostureIds!!.config.seed
                } else {
                    null
                }
            )
        } else {
            // Built from the posture's segmentMeasure, which may be null before the first two dots
            // exist.
            SegmentComponent(model.segmentMeasure)
        }
        // Cleared after any draw, including a segment-mode draw, so the seed can be consumed
        // without ever drawing the figure.
        isSegmentDrawPending = false
        // The base figure comes first, then the user's shapes, so shapes draw over the figure.
        // deleteMode follows multiSelectActive, and a missing value means false.
        dotMappingData.value = DotMappingData(
            imageBitmap = imageBitmap,
            allComponents = listOf(canvas) + canvasComponents,
            deleteMode = multiSelectActive.value ?: false,
            lastContainerSizeF = model.containerSize,
            angleVisualization = angleVisualization.value ?: AngleVisualization.ABSOLUT
        )
    }

    /**
     * Follows the loaded feature, giving its logo resource for the 3D model option.
     */
    fun posture3DModelOption(): LiveData<Int?> = postureInfo.map { it.info.logoRes }

    fun getTitle(): LiveData<String> = postureInfo.map { it.info.name }

    /**
     * Logs the event on every emission, whether the value is true or false, including the initial
     * delivery.
     */
    fun observeWithAnalytics(data: LiveData<Boolean>, event: AnalyticsEvent) {
        data.observeForever { analyticsService.logEvent(event) }
    }

    /**
     * Does nothing without a posture. In event mode it only opens a send dialog tagged
     * SAVE_EVENT_TAG; otherwise it posts the photo and posture for the save flow.
     */
    fun onSaveClick() {
        posture.value?.let {
            if (eventPostureIds != null) {
                analyticsService.logEvent(EventAnalyseSendClickEvent.INSTANCE)
                showResourceDialog(
                    R.string.posture_editor_event_title,
                    R.string.posture_editor_event_content,
                    R.string.common_send,
                    R.string.common_close,
                    tag = "SAVE_EVENT_TAG"
                )
            } else {
                saveDataEvent.postEvent(SaveDataHolder(imageFile, it))
                analyticsService.logEvent(PostureEditorSavePostureClickEvent.INSTANCE)
            }
        }
    }

    /**
     * When the active plan lacks Comparison, the COMPARISON_EXPERIENCE_CODE preference is removed.
     * The comparison event is still posted with the patient and posture.
     */
    fun optionComparisonClick() {
        viewModelScope.launch {
            val model = posture.value ?: return@launch
            val plan = fetchLocalActivePlanUseCase.execute(UseCaseV1.NoParams)
            if (!plan.planConfigFor().features.contains(PlanFeature.Comparison)) prefs.remove("COMPARISON_EXPERIENCE_CODE")
            analyticsService.logEvent(PostureEditorCompareClickEvent)
            comparisonEvent.postEvent(patient to model)
        }
    }

    /**
     * A PostureComponent updates only the model's dotsPosition. Any other value, null included,
     * replaces components with every canvas shape, dropping shapes whose model is null. In both
     * cases the container size is set to the current screen size.
     */
    fun updatePostureComponents(component: CanvasComponent?) {
        val model = posture.value ?: return
        val updated = if (component is PostureComponent) {
            model.copy(dotsPosition = component.toComponentModel().dotsPool)
        } else {
            model.copy(components = canvasComponents.mapNotNull { it.toComponentModel() })
        }
        posture.value = updated.copy(
            containerSize = getScreenSize()
        )
    }

    /**
     * Closes the drawer and clears the segment measure state before routing. The selected
     * component goes to the posture or the segment measure depending on the mode; other modes
     * ignore it.
     */
    override fun onComponentSelected(component: CanvasComponent?, isSelectedComponents: Boolean) {
        componentSelected.value = isSelectedComponents
        setBottomMenuVisible(false)
        clearSegmentMeasure()
        when (mappingMode.value) {
            MappingMode.NORMAL -> updatePostureComponents(component)
            MappingMode.SEGMENT_MEASURE -> updateSegmentMeasure(component)
            else -> Unit
        }
    }

    override fun onComponentRemoved(id: String?) {
        // Only the first component with a matching id is removed. An unknown id changes nothing,
        // but the model is still synced and redrawn.
        canvasComponents.firstOrNull { it.id == id }?.let {
            canvasComponents.remove(it)
        }
        // Removing the last shape also clears measure components and turns the delete option off.
        if (canvasComponents.isEmpty()) {
            clearMeasureComponents()
            hasMeasureComponents.value = false
        }
        updatePostureComponents(null)
        updateDotMapping(false)
    }

    fun recycleImage() {
        imageBitmap.recycleSafely()
    }

    /**
     * Shows the delete button whenever the posture id is not blank.
     */
    fun getShowDeleteButton(): LiveData<Boolean> = posture.map { !it.id.isBlank() }

    /**
     * On success it logs, shows a message and posts a dismiss. On failure it shows the exception
     * message, or the generic error when that message is null.
     */
    fun deletePosture() {
        viewModelScope.launch {
            val postureModel = posture.value ?: return@launch
            val result = deletePostureModelUseCase.execute(DeletePostureModelUseCase.Params(postureModel.id))
            result.getOrNull()?.let {
                analyticsService.logEvent(PostureEditorModelDeletedEvent.INSTANCE)
                showMessage(R.string.posture_editor_posture_deleted)
                dismissResultEvent.postEvent(true)
            }
            result.exceptionOrNull()?.let { e ->
                showTextMessage(e.message ?: getAppString(R.string.error_generic_error))
            }
        }
    }

    /**
     * isFirstSave comes from whether init started without a model, and the image is the file from
     * the latest init.
     */
    fun save(postureModel: PostureModel, patient: Patient, faceBitmap: Bitmap?) {
        viewModelScope.launch {
            val result = saveLocalPostureModelUseCase.execute(
                SaveLocalPostureModelUseCase.Params(
                    postureModel = postureModel,
                    patient = patient,
                    faceBitmap = faceBitmap,
                    imageFile = imageFile,
                    isFirstSave = isNewPosture
                )
            )
            result.getOrNull()?.let {
                analyticsService.logEvent(PostureEditorModelSavedEvent.INSTANCE)
                showMessage(R.string.posture_editor_posture_saved)
                dismissResultEvent.postEvent(true)
            }
            result.exceptionOrNull()?.let {
                showTextMessage(it.message ?: getAppString(R.string.error_generic_error))
            }
        }
    }

    /**
     * Sends the current posture to the event. Loading is hidden on either outcome; success posts
     * the created event model, failure shows the error message, or an empty one when it is null.
     */
    fun savePostureEvent(eventPostureIds: EventPostureIds) {
        viewModelScope.launch {
            showLoading()
            val model = posture.value ?: return@launch
            val result = postEventUseCase.execute(
                PostureEventUseCase.PostureParams(
                    eventPostureIds.eventId,
                    eventPostureIds.postureEventId,
                    model
                )
            )
            result.getOrNull()?.let {
                hideLoadingEvent.postUnitEvent()
                analyticsService.logEvent(EventAnalyseSentEvent.INSTANCE)
                eventCreated.postEvent(it)
            }
            result.exceptionOrNull()?.let {
                hideLoadingEvent.postUnitEvent()
                showError(it.message ?: "")
            }
        }
    }

    /**
     * Scale is centimeters divided by the pixel distance between the two dots. Example: 30 cm over
     * 150 px gives 0.2 centimetersPerPixel. Without a measure or a first dot it returns before
     * changing anything.
     */
    fun onSegmentProportionUpdate(centimeters: Int) {
        viewModelScope.launch {
            clearSegmentMeasure()
            val model = posture.value ?: return@launch
            val measure = model.segmentMeasure ?: return@launch
            val distance = measure.firstDot?.distanceTo(measure.secondDot) ?: return@launch
            posture.value = model.copy(
                segmentMeasure = measure.copy(
                    centimetersPerPixel = centimeters.toFloat() / distance.toFloat()
                )
            )
            // Goes back to NORMAL before the redraw, so the results use the new scale.
            resetToNormalMode()
            showMessage(R.string.posture_editor_segment_configured_see_results)
            updateDotMapping()
        }
    }

    /**
     * Accepts only a SegmentComponent with exactly two dots. A missing measure starts from a fresh
     * SegmentsMeasure, and copy keeps any earlier scale until onSegmentProportionUpdate recomputes
     * it.
     */
    fun updateSegmentMeasure(component: CanvasComponent?) {
        if (component !is SegmentComponent) return
        val model = posture.value ?: return
        val dots = component.toComponentModel().dotsPool
        if (dots.size != 2) return
        val measure = model.segmentMeasure ?: SegmentsMeasure()
        posture.value = model.copy(
            segmentMeasure = measure.copy(
                firstDot = dots[0].pointF,
                secondDot = dots[1].pointF
            )
        )
    }

    /**
     * The first posture figure in the list syncs its dots; when there is none, null makes all
     * shapes sync instead. A missing segment component is ignored.
     */
    override fun onComponentsChanged(components: List<CanvasComponent>) {
        updatePostureComponents(components.filterIsInstance<PostureComponent>().firstOrNull())
        updateSegmentMeasure(components.filterIsInstance<SegmentComponent>().firstOrNull())
    }

    override fun onResume(owner: LifecycleOwner) {
        // Rebuilds the option lists from the current posture, which also reads the active plan
        // again.
        posture.value?.let { updatePosture(it) }
    }

    fun resetSelection() {
        // Drops the selection flag and clears measure components, without a redraw here.
        componentSelected.value = false
        clearMeasureComponents()
    }

    /**
     * Redraws the figure of the given model in its feature's default pose.
     */
    fun updateEditor(
        featureId: PostureFeatureId,
        imageFile: File,
        postureModel: PostureModel?,
        showAngles: Boolean
    ): Job {
        // Setting this first fires the showAngles observers, which log analytics and redraw,
        // before init reloads. init then keeps the current pitch and event through its defaults.
        this.showAngles.value = showAngles
        return init(featureId, imageFile, postureModel, forceShowDefaultSkeleton = true)
    }
}
