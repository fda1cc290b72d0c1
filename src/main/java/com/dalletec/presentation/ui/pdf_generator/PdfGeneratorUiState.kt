/*
 * Holds the whole PDF generator screen as one immutable value: form text, selections, premium and
 * colour settings, validation errors and overall status. A change means copying it with new
 * values.
 */
package com.dalletec.presentation.ui.pdf_generator

import android.graphics.Bitmap

import com.dalletec.domain.model.Patient
import com.dalletec.posture.R
import com.dalletec.presentation.commons.UiText

/**
 * The defaults describe the first state: empty texts, no patient, logo or errors, the button
 * disabled and screenUiState at Loading.
 */
data class PdfGeneratorUiState(
    val displayName: String = "",
    val date: String = "",
    val patient: Patient? = null,
    val pdfTypeSelectedIndex: Int = 0,
    val userLogo: Bitmap? = null,
    val previewModels: List<PreviewModelSelection> = emptyList(),
    val hasPremium: Boolean = false,
    val pdfColor: Int = R.color.colorPrimary,
    val displayNameError: UiText? = null,
    val dateError: UiText? = null,
    val buttonEnabled: Boolean = false,
    val screenUiState: PdfGenerationState = PdfGenerationState.Loading
)
