/*
 * Holds the details state for one exercise and emits one-off share events. shareUrl builds a
 * localized share text from the exercise's title and videoId and sends it through events for the
 * screen to collect.
 */
package com.pelrivik.exercises.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.posture.R
import com.dalletec.presentation.commons.UiText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ExerciseDetailsViewModel(
    private val exerciseModel: ExerciseModel,
    private val analyticsService: AnalyticsLogger
) : ViewModel() {
    val uiState = MutableStateFlow(ExercisesDetailsUiState(exerciseModel))
    val events = MutableSharedFlow<ExerciseDetailsEvent>()

    fun shareUrl() {
        viewModelScope.launch {
            val text = UiText.ResourceText(
                resId = R.string.exercises_share_text,
                arrayOf(exerciseModel.title, exerciseModel.videoId ?: "")
            )
            // events has no replay or buffer, so with no collector the event is dropped; with
            // collectors, emit suspends until each has taken it.
            events.emit(ExerciseDetailsEvent.ShareEvent(text))
        }
    }
}
