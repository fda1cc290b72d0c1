/*
 * Supplies the analysis methods that the selection sheet shows, as LiveData emitting one fixed
 * list.
 */
package com.pelrivik.dynamic_model.ui.select_analytics_method

import dynamic.DynamicAnalysis
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dalletec.domain.dynamic.analysis.leap.leapAnalysis
import com.dalletec.domain.dynamic.analysis.running.runningAnalysis
import com.dalletec.domain.dynamic.analysis.squat.squatAnalysis
import com.dalletec.domain.dynamic.analysis.stepped_march.steppedMarchAnalysis

class DynamicSelectAnalyticsMethodViewModel : ViewModel() {

    val methodsItemList = liveData<List<DynamicAnalysis>> {
        // The order of this list is the order of the cards: leap, stepped march, running, squat.
        emit(listOf(leapAnalysis, steppedMarchAnalysis, runningAnalysis, squatAnalysis))
    }
}
