/*
 * Supplies the analysis picker with its list and records the user's choice. As a lifecycle
 * observer, onResume loads the four dynamic analyses, together with the config for the locally
 * stored active plan, into uiState. onItemClick publishes the chosen analysis id as an Event and
 * logs the choice to analytics.
 */
package com.dalletec.presentation.custom.dialog.dynamic

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.DynamicModelDialogDynamicSelectedEvent
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import dynamic.DynamicAnalysis
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.leap.leapAnalysis
import com.dalletec.domain.dynamic.analysis.running.runningAnalysis
import com.dalletec.domain.dynamic.analysis.squat.squatAnalysis
import com.dalletec.domain.dynamic.analysis.stepped_march.steppedMarchAnalysis
import com.dalletec.presentation.commons.extensions.postEvent
import events.Event
import kotlinx.coroutines.launch
import com.dalletec.domain.model.plans.planConfigFor
import com.dalletec.domain.model.plans.PlanConfig

class SelectDynamicViewModel(
    private val analyticsService: AnalyticsLogger,
    private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
) : ViewModel(), DefaultLifecycleObserver {

    data class DynamicModelsHolder(
        val models: List<DynamicAnalysis>,
        val planConfig: PlanConfig?
    )

    val selectedAnalysis = MutableLiveData<Event<DynamicAnalysisId>>()
    val uiState = MutableLiveData<DynamicModelsHolder>()

    override fun onResume(owner: LifecycleOwner) {
        /**
         * Runs again on every resume of the observed owner, so uiState is rebuilt each time. The
         * value is set directly because viewModelScope resumes on the main thread.
         */
        viewModelScope.launch {
            val models = mutableListOf(
                leapAnalysis,
                steppedMarchAnalysis,
                runningAnalysis,
                squatAnalysis
            )
            val activePlan = fetchLocalActivePlanUseCase.execute(UseCaseV1.NoParams)
            uiState.value = DynamicModelsHolder(
                models,
                activePlan.planConfigFor()
            )
        }
    }

    fun onItemClick(info: DynamicAnalysis) {
        selectedAnalysis.postEvent(info.analysisId)
        analyticsService.logEvent(
            DynamicModelDialogDynamicSelectedEvent.INSTANCE,
            bundleOf("MODEL_ID" to info.analysisId.name)
        )
    }
}
