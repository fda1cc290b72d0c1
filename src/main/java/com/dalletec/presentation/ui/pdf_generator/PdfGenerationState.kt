/*
 * Stages of a PDF generation run: none yet, running, cancelled, finished with the produced file,
 * or failed with its error.
 */
package com.dalletec.presentation.ui.pdf_generator

import java.io.File

sealed interface PdfGenerationState {
    object Idle : PdfGenerationState

    object Loading : PdfGenerationState

    object Cancelled : PdfGenerationState

    data class PdfSuccess(
        val pdfFile: File
    ) : PdfGenerationState

    data class Failure(
        val throwable: Throwable
    ) : PdfGenerationState
}
