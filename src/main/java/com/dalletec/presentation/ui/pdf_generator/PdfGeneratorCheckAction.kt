/*
 * Suspending action that awaits the sheet's viewModel.checkPdf, so it must be called from a
 * coroutine.
 */
package com.dalletec.presentation.ui.pdf_generator

internal class PdfGeneratorCheckAction(
    private val sheet: PdfGeneratorBottomSheet,
) {

    suspend operator fun invoke() {
        sheet.viewModel.checkPdf()
    }
}
