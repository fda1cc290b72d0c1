/*
 * Holds the typed patient name and its optional validation error message.
 */
package com.pelrivik.exercises.ui.pdf_generator

import com.dalletec.presentation.commons.UiText

data class ExercisesPdfGeneratorUiState(
  val patientName: String,
  val patientNameError: UiText? = null,
)
