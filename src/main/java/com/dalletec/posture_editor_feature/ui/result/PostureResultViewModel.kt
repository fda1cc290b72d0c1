/*
 * Holds the state of the posture result screen. The init block wires flag toggles to analytics and
 * the featureFlags map to preferences. init(bitmap) runs in viewModelScope: it loads the feature's
 * disclaimer, builds the report items from the bitmap and postureModel, and publishes them with
 * the loading and completeness flags. The update methods swap postureModel for edited copies, and
 * refresh() posts the current model as a one-time event.
 */
package com.dalletec.posture_editor_feature.ui.result

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.posture.GeneratePostureResultUseCase
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.domain.model.PossibleCausesAndConsequence
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.PostureResult
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.postEvent
import events.Event
import kotlinx.coroutines.launch
import navigation.PatientNavigationArgs
import com.dalletec.business.service.PreferencesService
import app.model.ReportItem

class PostureResultViewModel(
    application: Application,
    val generatePostureResultUseCase: GeneratePostureResultUseCase,
    val prefs: PreferencesService,
    val analyticsService: AnalyticsLogger,
    val generatePosturesManagerUseCase: PostureFeatureRepository,
    lastPostureModel: PostureModel
) : BaseAndroidViewModel(application) {

    var disclaimerText: String? = null

    /**
     * Replaced by the update methods rather than changed in place, so readers that fetch it later,
     * such as the dialog's click listener, get the newest copy.
     */
    var postureModel = lastPostureModel
    val isFirstFlagEnabled = MutableLiveData(false)
    val isSecondFlagEnabled = MutableLiveData(false)

    /**
     * Seeded from the preferences saved for this featureId. observeForever sends an already-set
     * value straight away, so the kind-2 observer writes this loaded map back to prefs as soon as
     * it is registered.
     */
    val featureFlags = MutableLiveData(
        prefs.getFeatureFlags(postureModel.featureId).toMutableMap()
    )

    val postureResults = MutableLiveData<List<ReportItem>>()
    val postureModelState = MutableLiveData<Event<PostureModel>>()
    val closeEvent = MutableLiveData<Event<Unit>>()
    val isLoading = MutableLiveData(true)
    val articleLinkEvent = MutableLiveData<Event<String>>()
    val hasDisclaimer = MutableLiveData(false)
    val patientNavigationEvent = MutableLiveData<Event<PatientNavigationArgs>>()
    var bitmap: Bitmap? = null
    var selectedAngle: PostureResult.Angle? = null
    val hasCompleteResults = MutableLiveData(false)

    init {
        // 0 and 1 log the analytics events, 2 persists the feature flags
        isFirstFlagEnabled.observeForever(
            PostureResultObserver(
                this,
                0
            )
        )
        // This LiveData starts as false, so the immediate delivery on registering logs nothing.
        // Only a later true value logs an event.
        isSecondFlagEnabled.observeForever(
            PostureResultObserver(
                this,
                1
            )
        )
        featureFlags.observeForever(
            PostureResultObserver(
                this,
                2
            )
        )
    }

    override fun refresh() {
        postureModelState.postEvent(postureModel)
    }

    fun init(bitmap: Bitmap) {
        viewModelScope.launch {
            isLoading.value = true

            this@PostureResultViewModel.bitmap = bitmap
            postureModel.featureId.let {
                generatePosturesManagerUseCase.getFeature(it)
            }.info.let {
                disclaimerText = it.disclaimerText
                // The check is for null only, so an empty disclaimerText still sets hasDisclaimer
                // to true.
                hasDisclaimer.value = disclaimerText != null
            }

            val postureResults = generatePostureResultUseCase.execute(
                GeneratePostureResultUseCase.Params(bitmap, postureModel)
            )
            this@PostureResultViewModel.postureResults.value = postureResults
            // True when at least one AngleItem has both causes and consequences set. For example,
            // items [AngleItem with causes only, AngleItem with both] give true, and an empty list
            // gives false.
            hasCompleteResults.value = postureResults.any {
                it is ReportItem.AngleItem && it.postureResult.causes != null && it.postureResult.consequences != null
            }

            isLoading.value = false
        }
    }

    /**
     * A missing entry starts from a default PossibleCausesAndConsequence. Blank content sets
     * causes to null and keeps that entry's consequences.
     */
    // The names that the result row's reset click gives updateCauses and updateConsequences.
    fun setCauses(variableId: String, content: String) = updateCauses(variableId, content)
    fun setConsequences(variableId: String, content: String) = updateConsequences(variableId, content)

    /**
     * When customResults is null, the edit starts from an empty map. For example,
     * updateCauses("b", "tilt") gives {"b": default entry with possibleCauses "tilt"}. Other keys
     * are copied over as they are.
     */
    fun updateCauses(variableId: String, content: String) {
        val newMap = postureModel.customResults?.toMutableMap() ?: hashMapOf()
        newMap[variableId] = newMap[variableId].let {
            it ?: PossibleCausesAndConsequence()
        }.copy(
            possibleCauses = content.ifBlank { null }
        )

        // Only the property is reassigned and no LiveData is posted. Observers of
        // postureModelState see the edit only after refresh().
        postureModel = postureModel.copy(customResults = newMap)
    }

    /**
     * Same as updateCauses but for consequences, leaving that entry's possibleCauses as it was.
     */
    fun updateConsequences(variableId: String, content: String) {
        val newMap = postureModel.customResults?.toMutableMap() ?: hashMapOf()
        newMap[variableId] = newMap[variableId].let {
            it ?: PossibleCausesAndConsequence()
        }.copy(consequences = content.ifBlank { null })

        postureModel = postureModel.copy(customResults = newMap)
    }
}
