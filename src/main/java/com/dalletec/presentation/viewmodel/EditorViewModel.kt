/*
 * Holds the screen state shared by the posture editor screens as LiveData. Mutable fields stay
 * private or protected, and read-only aliases expose them, sometimes more than one alias over the
 * same source. Lateral option buttons are wired to that state in three ways: writing a flag on
 * toggle, loading grid or vertical-line settings from PreferencesService, or posting one-shot
 * Event values for the screen. The unsaved-changes flag decides whether leaving opens a confirm
 * dialog or posts clearEvent at once. Option groups are built in coroutines after the active plan
 * is read, so their LiveData fills in later.
 */
package com.dalletec.presentation.viewmodel

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.posture.DotSettings
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.mapping.AngleVisualization
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.postUnit
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.views.lateral_options.LateralOption
import com.dalletec.presentation.custom.views.lateral_options.LateralOptionsConfig
import com.dalletec.posture.R
import events.Event
import kotlinx.coroutines.launch
import com.dalletec.domain.model.plans.planConfigFor
import com.dalletec.business.service.PreferencesService
import java.io.File

/**
 * Subclasses add each editor's own content. It is a DefaultLifecycleObserver but overrides no
 * lifecycle callback here, and onStop2 runs only when something calls it.
 */
abstract class EditorViewModel(
    application: Application,
    protected val settings: PreferencesService,
    private val localActivePlanUseCase: FetchLocalActivePlanUseCase
) : BaseAndroidViewModel(application), DefaultLifecycleObserver {
    /**
     * Flipped by toggleShow through setShow; showLive does not expose this value.
     */
    protected val show = MutableLiveData(true)
    /**
     * Starts at ABSOLUT; being protected, only this class and subclasses can write it.
     */
    protected val angleVisualization = MutableLiveData(AngleVisualization.ABSOLUT)
    /**
     * Passed as segmentsOption's show value and exposed as measureEnabledLive, so one write
     * updates both.
     */
    protected val measureEnabled = MutableLiveData(false)

    private val angleSelected = MutableLiveData(true)
    /**
     * Its show value is angleSelected, the same LiveData that showLive exposes; no click or toggle
     * handler is given here.
     */
    val angleOption = LateralOption.SelectableOption(
        iconId = R.drawable.ic_angle_outline,
        show = angleSelected
    )

    /**
     * A click posts a fresh unit event on segmentsEvent. The lambda reads that field only when it
     * runs, after construction, so the field is set by then even though it is declared further
     * down.
     */
    val segmentsOption = LateralOption.SelectableOption(
        iconId = R.drawable.ic_segment_measure_outline,
        onClick = { segmentsEvent.postUnitEvent() },
        show = measureEnabled
    )

    private val risksEnabled = MutableLiveData(false)
    val risksOption = LateralOption.SelectableOption(
        iconId = R.drawable.ic_risks_outline,
        show = risksEnabled
    )

    /**
     * Only markUnsaved writes it, and only to true; nothing in this class clears it, so once
     * marked, onBackPressed keeps asking before leaving.
     */
    private val unsavedChanges = MutableLiveData(false)
    val unsavedChangesLive: LiveData<Boolean> = unsavedChanges

    val showLive: LiveData<Boolean> = angleSelected
    val measureEnabledLive: LiveData<Boolean> = measureEnabled
    val risksEnabledLive: LiveData<Boolean> = risksEnabled

    /**
     * Pairs the posture feature with the image file to edit; as a data class it compares by value.
     */
    data class PostureEditorParams(
        val featureId: PostureFeatureId,
        val imageFile: File
    )

    @JvmField val gridConfig = MutableLiveData<GridConfig?>()
    val gridConfigLive: LiveData<GridConfig?> = gridConfig

    /**
     * Turning the option on reads the grid config from settings at that moment; turning it off
     * writes null. A click, as opposed to a toggle, posts noteEvent.
     */
    val gridOption: LateralOption.SelectableOption =
        LateralOption.SelectableOption(
            iconId = R.drawable.ic_grid_outline,
            onToggle = { isSelected ->
                gridConfig.value = if (isSelected) settings.getGridConfig() else null
            },
            onClick = { noteEvent.postUnitEvent() }
        )
    @JvmField val verticalLineConfig = MutableLiveData<VerticalLineConfig?>()
    val verticalLineConfigLive: LiveData<VerticalLineConfig?> = verticalLineConfig

    /**
     * Same pattern as gridOption: on reads the saved vertical line config, off writes null, and a
     * click posts verticalEvent.
     */
    val verticalOption: LateralOption.SelectableOption =
        LateralOption.SelectableOption(
            iconId = R.drawable.ic_vertical_line_outline,
            onToggle = { isSelected ->
                verticalLineConfig.value = if (isSelected) settings.getVerticalLineConfig() else null
            },
            onClick = { verticalEvent.postUnitEvent() }
        )

    private val nameVisible = MutableLiveData(false)
    val nameVisibleLive: LiveData<Boolean> = nameVisible

    /**
     * Toggling only mirrors the selected state into nameVisible; there is no click handler.
     */
    val nameOption = LateralOption.SelectableOption(
        iconId = R.drawable.ic_help_outline,
        onToggle = { isSelected ->
            nameVisible.value = isSelected
        }
    )

    /**
     * Protected so subclasses can post the same event that the segments option posts.
     */
    protected val segmentsEvent = MutableLiveData<Event<Unit>>()
    val segmentsEventLive: LiveData<Event<Unit>> = segmentsEvent

    /**
     * Anything but true counts as off, so null or false becomes true and true becomes false.
     */
    open fun toggleShow() {
        setShow(show.value != true)
    }

    fun markUnsaved() {
        unsavedChanges.value = true
    }

    fun hideExitDialog() {
        exitDialogShown.value = false
    }

    /**
     * With unsaved changes, shows the quit-without-saving dialog under the tag EXIT_DIALOG_TAG,
     * offering save and don't-save; otherwise posts clearEvent at once.
     */
    open fun onBackPressed() {
        if (unsavedChanges.value == true) {
            showResourceDialog(
                R.string.posture_editor_exit_without_saving,
                R.string.posture_editor_do_you_want_to_quit_without_saving,
                R.string.common_save,
                R.string.common_dont_save,
                tag = "EXIT_DIALOG_TAG"
            )
        } else {
            clearEvent.postUnit()
        }
    }

    /**
     * Reads the active plan in viewModelScope, whose main dispatcher lets the coroutine set
     * analysisGroup.value directly, then publishes the options with that plan's config. The
     * LiveData stays empty until the read returns. Two quick calls each launch their own
     * coroutine, so the last one to finish wins.
     */
    fun setAnalysisGroupOptions(options: List<LateralOption>) {
        viewModelScope.launch {
            val planType = localActivePlanUseCase.execute(UseCaseV1.NoParams)
            val planConfig = planConfigFor(planType)
            analysisGroup.value = LateralOptionsConfig(
                options, planConfig
            )
        }
    }

    /**
     * Works like setAnalysisGroupOptions but fills measureGroup.
     */
    fun setMeasureGroupOptions(options: List<LateralOption>) {
        viewModelScope.launch {
            val planType = localActivePlanUseCase.execute(UseCaseV1.NoParams)
            val planConfig = planConfigFor(planType)
            measureGroup.value = LateralOptionsConfig(
                options, planConfig
            )
        }
    }

    fun setMeasureVisible(visible: Boolean) {
        measureVisible.value = visible
    }

    val measureVisible = MutableLiveData(true)
    val measureVisibleLive: LiveData<Boolean> = measureVisible

    /**
     * Posted by gridOption's click; protected so subclasses can post it too.
     */
    protected val noteEvent = MutableLiveData<Event<Unit>>()
    val noteEventLive: LiveData<Event<Unit>> = noteEvent

    private val verticalEvent = MutableLiveData<Event<Unit>>()
    val verticalEventLive: LiveData<Event<Unit>> = verticalEvent

    /**
     * Has no value until the first setMeasureGroupOptions coroutine completes.
     */
    private val measureGroup = MutableLiveData<LateralOptionsConfig>()
    val measureGroupLive: LiveData<LateralOptionsConfig> = measureGroup

    private val analysisGroup = MutableLiveData<LateralOptionsConfig>()
    val analysisGroupLive: LiveData<LateralOptionsConfig> = analysisGroup

    /**
     * Public and mutable, so any caller can push settings, wrapped in Event like the other
     * one-shot signals here.
     */
    val dotSettings = MutableLiveData<Event<DotSettings>>()
    val dotSettingsLive: LiveData<Event<DotSettings>> = dotSettings

    protected fun setShow(show: Boolean) {
        this.show.value = show
    }

    private val exitDialogShown = MutableLiveData(false)
    val exitDialogShownLive: LiveData<Boolean> = exitDialogShown

    val app: Application get() = application

    // Where the screens keep the grid and vertical line that they set.
    val editorPreferences: PreferencesService get() = settings

    /**
     * True from showLoading until hideLoadingEvent is posted.
     */
    protected val loading = MutableLiveData(false)
    /**
     * Posting any value here ends loading through the observer registered in init.
     */
    val hideLoadingEvent = MutableLiveData<Event<Unit>>()
    val contentReady = MutableLiveData(false)

    /**
     * Display flags: three are bound to the toggle options below, and callers write the rest
     * directly.
     */
    val showAngles = MutableLiveData(true)
    val showSegments = MutableLiveData(false)
    val showRisks = MutableLiveData(false)
    val showMeasure = MutableLiveData(false)
    val showLateral = MutableLiveData(false)
    val showDotNames = MutableLiveData(false)
    val showExtras = MutableLiveData(false)
    val showGuides = MutableLiveData(false)
    val showReferenceLines = MutableLiveData(false)

    /**
     * Each toggle option's selected state is the flag it shows, so the flag and the button agree.
     */
    val showAnglesOption = LateralOption.SelectableOption(
        iconId = R.drawable.ic_angle_outline,
        onToggle = { showAngles.value = it },
        isSelected = showAngles
    )
    val showRisksOption = LateralOption.SelectableOption(
        iconId = R.drawable.ic_risks_outline,
        onToggle = { showRisks.value = it },
        isSelected = showRisks
    )
    val showDotNamesOption = LateralOption.SelectableOption(
        iconId = R.drawable.ic_help_outline,
        onToggle = { showDotNames.value = it },
        isSelected = showDotNames
    )

    /**
     * While true the canvas is in delete mode: each removable component shows its remove marker.
     */
    val deleteConfirm = MutableLiveData(false)
    /**
     * Same LiveData as deleteConfirm, so multi-select and delete mode are one state.
     */
    val multiSelectActive: LiveData<Boolean> = deleteConfirm
    /**
     * Kept in step with selectedComponent by selectComponent.
     */
    val componentSelected = MutableLiveData(false)

    /**
     * The length typed for the segment being measured; cleared once applied or left.
     */
    val segmentLength = MutableLiveData<String?>()

    private val segmentButtonsVisible = MutableLiveData(false)
    val segmentButtonsVisibleLive: LiveData<Boolean> = segmentButtonsVisible
    private val bottomMenuVisible = MutableLiveData(false)
    val bottomMenuVisibleLive: LiveData<Boolean> = bottomMenuVisible

    /**
     * observeForever has no owner, so this observer runs on every hideLoadingEvent value for the
     * ViewModel's whole life.
     */
    init {
        hideLoadingEvent.observeForever { loading.value = false }
    }

    fun showLoading() {
        loading.value = true
    }

    fun showMessage(@StringRes textRes: Int) = postToastResource(textRes)

    fun showTextMessage(text: String) = showToast(text)

    fun showError(text: String) = showErrorDialog(text)

    /**
     * Only leaves delete mode; multiSelectActive drops with it because it is the same LiveData.
     */
    fun clearMeasureComponents() {
        deleteConfirm.value = false
    }

    fun clearSegmentMeasure() {
        segmentLength.value = null
    }

    fun setSegmentButtonsVisible(visible: Boolean) {
        segmentButtonsVisible.value = visible
    }

    fun setBottomMenuVisible(visible: Boolean) {
        bottomMenuVisible.value = visible
    }

    /**
     * An action the editor's host carries out; posted through the subclasses' action events.
     */
    sealed interface EditorAction

    /**
     * A third view of unsavedChanges, next to unsavedChangesLive.
     */
    val isDirty: LiveData<Boolean> = unsavedChanges

    /**
     * True while a component on the canvas is being edited.
     */
    protected val componentEditing = MutableLiveData(false)
    val isEditMode: LiveData<Boolean> = componentEditing

    private val selectedComponent = MutableLiveData<CanvasComponent?>(null)
    val selectedComponentLive: LiveData<CanvasComponent?> = selectedComponent

    /**
     * Writes the component, then a matching flag. selectComponent(null) leaves selectedComponent
     * null and componentSelected false; any non-null component sets the flag true.
     */
    fun selectComponent(component: CanvasComponent?) {
        selectedComponent.value = component
        componentSelected.value = component != null
    }

    fun clearSelection() = selectComponent(null)

    val showDetails = MutableLiveData(false)

    fun hideDetails() {
        showDetails.value = false
    }

    val toolbarVisible = MutableLiveData(true)

    fun showToolbar(visible: Boolean) {
        toolbarVisible.value = visible
    }

    val playerControlsVisible = MutableLiveData(true)

    fun showPlayerControls(visible: Boolean) {
        playerControlsVisible.value = visible
    }

    /**
     * The screen stops: editing ends and the component details close.
     */
    open fun onStop2() {
        componentEditing.value = false
        hideDetails()
    }
}
