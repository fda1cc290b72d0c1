/*
 * Hands each view-model share event to a PdfShareCollector, suspending until the calling coroutine
 * is cancelled.
 */
package com.dalletec.presentation.ui.pdf_generator

import kotlinx.coroutines.flow.asSharedFlow

internal suspend fun PdfGeneratorBottomSheet.collectShareEvents() {
    viewModel.uiEvents.asSharedFlow().collect(PdfShareCollector(this))
}
