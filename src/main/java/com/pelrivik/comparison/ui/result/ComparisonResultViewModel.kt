/*
 * Builds the comparison rows for a before and an after posture. On create it fills in the after
 * posture's dots if it has none, runs the comparison use case with the current screen size, and
 * publishes the list through resultItems. isLoading is set around that work. The two dates are
 * exposed as formatted strings, and refresh only sends an event without recomputing anything.
 */
package com.pelrivik.comparison.ui.result

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.pelrivik.comparison.domain.use_case.GenerateComparisonResultsUseCase
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.domain.commons.extensions.formatTimestampDefault
import com.dalletec.domain.commons.extensions.getScreenSize
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.mapDotToPixel
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.postUnitEvent
import events.Event
import kotlinx.coroutines.launch
import posture.result.ComparisonResult

class ComparisonResultViewModel(
        application: Application,
        private val beforePostureModel: PostureModel,
        private val afterPostureModel: PostureModel,
        private val generateComparisonResultsUseCase: GenerateComparisonResultsUseCase,
        private val generatePosturesManagerUseCase: PostureFeatureRepository
) : BaseAndroidViewModel(application) {

    /**
     * Each refresh call emits one payload-free event here.
     */
    val resultEvents = MutableLiveData<Event<Unit>>()

    /** Result items to be shown in the Comparison Result View.*/
    val resultItems = MutableLiveData<List<ComparisonResult>>()

    /** Property that represents whether [resultItems] should be shown as a loading state list.*/
    val isLoading = MutableLiveData<Boolean>()

    /** Date of a afterPostureModel.*/
    fun getAfterDate(): LiveData<String> = MutableLiveData(afterPostureModel).map { it.dateCreated.formatTimestampDefault() }

    /** Date of a beforePostureModel.*/
    fun getBeforeDate(): LiveData<String> = MutableLiveData(beforePostureModel).map { it.dateCreated.formatTimestampDefault() }

    /**
     * Runs when an observed lifecycle reaches ON_CREATE and also whenever bind is called, so each
     * of these starts a full comparison.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModelScope.launch {
            // Values are set directly rather than posted, because viewModelScope runs on the main
            // dispatcher.
            isLoading.value = true

            // Without stored dots, the feature's dots are placed on the current screen
            val dotsPosition = afterPostureModel.dotsPosition.takeIf { it.isNotEmpty() } ?: generatePosturesManagerUseCase
                    .getFeature(afterPostureModel.featureId).dots.map { DotPosition(it.value.id, it.value.mapDotToPixel(getScreenSize())) }

            // The copy leaves the injected afterPostureModel unchanged, so only this comparison
            // sees the filled-in dots.
            val newAfterPostureModel = afterPostureModel.copy(dotsPosition = dotsPosition)
            resultItems.value = generateComparisonResultsUseCase.execute(GenerateComparisonResultsUseCase.Params(
                    beforePostureModel, newAfterPostureModel, getScreenSize()))
            // If execute throws, this line is never reached and isLoading stays true.
            isLoading.value = false
        }
    }

    /**
     * The dialog starts the comparison once, when it is created.
     */
    fun bind() = onCreate()

    /**
     * Only signals observers through resultEvents and does not regenerate resultItems.
     */
    override fun refresh() {
        resultEvents.postUnitEvent()
    }
}
