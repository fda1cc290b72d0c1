/*
 * Renders the sheet's PDF content and recomposes whenever the view model's uiState holds new
 * PdfGeneratorParams.
 */
package com.dalletec.presentation.ui.pdf_generator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.dalletec.posture.R
import kotlinx.coroutines.flow.asStateFlow

@Composable
internal fun OnCreateViewPdfContent(
    sheet: PdfGeneratorBottomSheet
) {
    // collectAsState starts from the StateFlow's current value and keeps collecting while this
    // composable stays composed.
    val pdfState: PdfGeneratorParams by sheet.viewModel.uiState.asStateFlow().collectAsState()
    sheet.PdfGeneratorContent(
        stringResource(R.string.export_pdf_title),
        pdfState,
        sheet.viewModel
    )
}
