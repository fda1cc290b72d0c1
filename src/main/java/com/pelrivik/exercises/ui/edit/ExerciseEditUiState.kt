/*
 * One snapshot of the edit form: the raw text of each field, each field's error, and whether
 * update is allowed.
 */
package com.pelrivik.exercises.ui.edit

import com.dalletec.presentation.commons.UiText

data class ExerciseEditUiState(
    val series: String,
    val weight: String,
    val duration: String,
    val seriesError: UiText?,
    val weightError: UiText?,
    val durationError: UiText?,
    val updateEnabled: Boolean
)
