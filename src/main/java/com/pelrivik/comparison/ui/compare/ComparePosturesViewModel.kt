/*
 * Holds the state of a screen that shows two postures side by side, each as an image with drawn
 * posture components. The init block subscribes to the toggle LiveData: the angle, plumb-line and
 * risk toggles redraw both postures on every change, while the remaining flags only log analytics
 * when turned on. onCreate fills the two lateral option groups and draws once.
 * updateDotMappingData loads each image, builds components from the current toggle values and
 * publishes them to beforeDotMapping and afterDotMapping. The other public members expose
 * base-class LiveData under the names the screen binds to.
 */
package com.pelrivik.comparison.ui.compare

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.CompareAverageAnatClickEvent
import com.dalletec.business.service.analytics.CompareComparisonHelpCardEvent
import com.dalletec.business.service.analytics.CompareRiskValueClickEvent
import com.dalletec.business.service.analytics.CompareShowAnglesClickEvent
import com.dalletec.business.service.analytics.CompareShowRisksClickEvent
import com.dalletec.business.service.analytics.CompareShowWeightCEvent
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.commons.extensions.featureIconRes
import com.dalletec.domain.commons.extensions.getBitmapFromDrawable
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.component.posture.PostureComponent
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.presentation.custom.views.lateral_options.LateralOption.SelectableOption
import com.dalletec.presentation.viewmodel.EditorViewModel
import events.Event
import kotlinx.coroutines.launch
import com.dalletec.business.service.PreferencesService
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.postUnit

class ComparePosturesViewModel(
    app: Application,
    private val beforePostureModel: PostureModel,
    private val afterPostureModel: PostureModel,
    private val filesUseCase: FilesUseCase,
    private val prefs: PreferencesService,
    private val generatePosturesManagerUseCase: PostureFeatureRepository,
    val analyticsService: AnalyticsLogger,
    fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase
) : EditorViewModel(app, prefs, fetchLocalActivePlanUseCase) {

    // LiveData para mapeamento de marcadores (pontos)
    @JvmField
    val beforeDotMapping = MutableLiveData<DotMappingData?>()
    /**
     * Holds either a file-backed image with components, or a feature icon with an empty component
     * list, depending on the branch taken in updateDotMappingData.
     */
    @JvmField
    val afterDotMapping = MutableLiveData<DotMappingData?>()

    // Data class que encapsula os modelos de postura para comparação
    data class ComparisonDataHolder(val beforePostureModel: PostureModel, val afterPostureModel: PostureModel)

    // LiveData para dados de comparação
    val comparisonData = MutableLiveData<Event<ComparisonDataHolder>>()

    /**
     * This one LiveData sits behind navigationEventsLive, navigationEvent and openShareDialog, so
     * an event posted here reaches observers of all three names.
     */
    private val _navigationEvents = MutableLiveData<Event<Unit>>()
    val navigationEventsLive: LiveData<Event<Unit>> = _navigationEvents

    // The screen's buttons and the events that they post, under the names the screen and its
    // binding use: the share button, the results button and the lateral option groups.
    @JvmField val navigationEvent = _navigationEvents
    val openShareDialog: LiveData<Event<Unit>> get() = _navigationEvents
    /**
     * navigateToResult and showResultsEvent both expose the same comparisonData object.
     */
    val navigateToResult: LiveData<Event<ComparisonDataHolder>> get() = comparisonData
    @JvmField val showResultsEvent = comparisonData
    val beforePosture get() = beforePostureModel
    val afterPosture get() = afterPostureModel
    val openGridDialog get() = noteEventLive
    val openVerticalLineDialog get() = verticalEventLive
    val leftLateralOptions get() = analysisGroupLive
    val rightLateralOptions get() = measureGroupLive
    @JvmField val analyzeEnabled: LiveData<Boolean> = measureVisible

    // The navigation bar's button goes back to the chooser.
    fun onNavigationClick() = clearEvent.postUnit()

    // Define se o botão de resultados deve ser exibido, baseado na consistência dos modelos
    val showResultsButton: LiveData<Boolean> = liveData {
        // This is true only for two postures of the same non-free feature: two postures of feature
        // A give true, while feature A against feature B, or two FREE_MODE postures, give false.
        val shouldShowButton = beforePostureModel.featureId != PostureFeatureId.FREE_MODE &&
                afterPostureModel.featureId != PostureFeatureId.FREE_MODE &&
                beforePostureModel.featureId == afterPostureModel.featureId
        emit(shouldShowButton)
    }

    /**
     * These getters return the options' isSelected LiveData, and buildDotMappingList reads their
     * current values when it builds components.
     */
    val selectLimbsEnabled get() = angleOption.isSelected
    val plumbLineEnabled get() = segmentsOption.isSelected
    val ruleOfThreeEnabled get() = risksOption.isSelected
    /**
     * These flags start at false, and observeForever delivers that initial false at registration,
     * which logs nothing.
     */
    val riskValueEnabled = MutableLiveData(false)
    val averageAnatomyEnabled = MutableLiveData(false)
    val helpCardVisible = MutableLiveData(false)
    val weightCenterEnabled = MutableLiveData(false)
    /**
     * These options hold the very LiveData objects riskValueEnabled and averageAnatomyEnabled, so
     * the option selection and those flags are one state.
     */
    val riskValueOption = SelectableOption(iconId = R.drawable.ic_risk_value_outline, isSelected = riskValueEnabled)
    val averageOption = SelectableOption(iconId = R.drawable.ic_average_outline, isSelected = averageAnatomyEnabled)

    /**
     * The observers use observeForever, so they are not tied to any lifecycle. The redraw toggles
     * call updateDotMappingData on every change, off as well as on, because PostureComponent takes
     * the show flags only when it is built.
     */
    init {
        selectLimbsEnabled.observeForever(CheckedChangeListener(this, CompareShowAnglesClickEvent.INSTANCE))
        plumbLineEnabled.observeForever {
            updateDotMappingData()
            if (it == true) {
                analyticsService.logEvent(CompareShowAnglesClickEvent.INSTANCE)
            }
        }
        ruleOfThreeEnabled.observeForever(CheckedChangeListener(this, CompareShowRisksClickEvent.INSTANCE))
        riskValueEnabled.observeForever { if (it == true) analyticsService.logEvent(CompareRiskValueClickEvent) }
        averageAnatomyEnabled.observeForever { if (it == true) analyticsService.logEvent(CompareAverageAnatClickEvent) }
        helpCardVisible.observeForever {
            if (it == true) analyticsService.logEvent(CompareComparisonHelpCardEvent(beforePostureModel.featureId))
        }
        weightCenterEnabled.observeForever {
            if (it == true) analyticsService.logEvent(CompareShowWeightCEvent)
        }
    }

    // Define o estado inicial da tela
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The segments option is dropped unless both postures have a segmentMeasure with dots. For
        // example, before with dots and after with a null segmentMeasure leaves only the
        // risk-value and average options.
        viewModelScope.launch {
            setAnalysisGroupOptions(listOf(angleOption, risksOption))
            setMeasureGroupOptions(
                mutableListOf<SelectableOption>(riskValueOption, segmentsOption, averageOption).apply {
                    if (!(beforePostureModel.segmentMeasure?.hasDots() == true && afterPostureModel.segmentMeasure?.hasDots() == true)) {
                        remove(segmentsOption)
                    }
                }
            )
            // This draws once after the groups are set, even if no toggle has changed.
            updateDotMappingData()
        }
    }

    /**
     * Returns a one-element list in which each null toggle value counts as off. The context
     * argument is this view model, passed in to reach prefs and the toggles.
     */
    private fun buildDotMappingList(
        context: ComparePosturesViewModel,
        posture: PostureModel,
        evaluator: PostureEvaluator
    ): List<PostureComponent> {
        return listOf(
            PostureComponent(
                posture,
                evaluator,
                context.prefs.getPostureConfig(posture.featureId),
                showAngles = context.selectLimbsEnabled.value ?: false,
                showSegments = context.plumbLineEnabled.value ?: false,
                showRisks = context.ruleOfThreeEnabled.value ?: false
            )
        )
    }

    // Atualiza os dados de marcadores para exibir na tela
    fun updateDotMappingData() = viewModelScope.launch {
        // The directory lookup is tried before the file lookup. If the before image is found by
        // neither, the whole update stops and both LiveData keep their previous values.
        val beforeEvaluator = generatePosturesManagerUseCase.getFeature(beforePostureModel.featureId)
        val beforeFile = filesUseCase.getDirectory(beforePostureModel.photoFilename)
            ?: filesUseCase.getFile(beforePostureModel.photoFilename)
            ?: return@launch
        beforeDotMapping.value = DotMappingData(
            imageBitmap = getBitmapFromFile(getApplication(), beforeFile),
            allComponents = buildDotMappingList(this@ComparePosturesViewModel, beforePostureModel, beforeEvaluator)
        )

        val afterEvaluator = generatePosturesManagerUseCase.getFeature(afterPostureModel.featureId)
        // A posture with a non-blank id, or a free-mode posture, is drawn from its photo with
        // components. Otherwise, for example a blank id with a non-free feature, the after side
        // shows the feature's icon with no components.
        val (afterImageSource, showComponents) = if (afterPostureModel.id.isNotBlank() || afterPostureModel.featureId == PostureFeatureId.FREE_MODE) {
            val afterFile = filesUseCase.getDirectory(afterPostureModel.photoFilename)
                ?: filesUseCase.getFile(afterPostureModel.photoFilename)
                ?: return@launch
            getBitmapFromFile(getApplication(), afterFile) to true
        } else {
            // If the feature has no icon the update stops here, after beforeDotMapping has already
            // been replaced, so the two sides can then be out of step.
            val drawableId = afterPostureModel.featureId.featureIconRes() ?: return@launch
            getBitmapFromDrawable(getApplication(), drawableId) to false
        }
        // The value is assigned directly rather than posted, since viewModelScope runs on the main
        // dispatcher.
        afterDotMapping.value = DotMappingData(
            imageBitmap = afterImageSource,
            allComponents = if (showComponents) {
                buildDotMappingList(this@ComparePosturesViewModel, afterPostureModel, afterEvaluator)
            } else {
                emptyList()
            }
        )
    }
}

/**
 * A comparison toggle: every change redraws both postures, and turning it on logs the event.
 */
class CheckedChangeListener(
    private val viewModel: ComparePosturesViewModel,
    private val event: AnalyticsEvent
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        viewModel.updateDotMappingData()
        if (value) viewModel.analyticsService.logEvent(event)
    }
}
