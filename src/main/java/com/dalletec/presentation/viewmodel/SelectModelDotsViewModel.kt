/*
 * Loads a posture feature by id and exposes a single dot mapping built from it for a dot-selection
 * dialog. init fetches the PostureEvaluator asynchronously, wraps it with the preselected dots in
 * one PostureLinesComponent, and publishes the result through dotMappings.
 */
package com.dalletec.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.presentation.custom.dialog.select_model_dots.PostureSelectedDotsResult
import com.dalletec.presentation.custom.dialog.select_model_dots.SelectModelDotsArgs
import events.Event
import kotlinx.coroutines.launch
import app.posture.lines.PostureLinesComponent

class SelectModelDotsViewModel(
    private val posturesManagerUseCase: PostureFeatureRepository
) : ViewModel() {

    /**
     * Assigned only inside init's coroutine; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postureManager: PostureEvaluator

    val dotMappings = MutableLiveData<DotMappingData>()
    val dotSelectionEvents = MutableLiveData<Event<PostureSelectedDotsResult>>()

    /* init */
    fun init(postureSelectedDotsConfig: SelectModelDotsArgs) = viewModelScope.launch {
        this@SelectModelDotsViewModel.postureManager =
            posturesManagerUseCase.getFeature(postureSelectedDotsConfig.featureId)
        val dotMappingLists =
            listOf(PostureLinesComponent(postureManager, postureSelectedDotsConfig.dots?.filterNotNull()))
        val dotMappingData = DotMappingData(null, dotMappingLists)
        // Setting value directly works here because viewModelScope runs on the main dispatcher.
        this@SelectModelDotsViewModel.dotMappings.value = dotMappingData
    }

}
