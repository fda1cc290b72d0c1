/*
 * Calls the listener's onGenerationCancelled whenever this no-argument callback is invoked.
 */
package com.dalletec.presentation.ui.pdf_generator

internal class ContentCancelHandler(
    private val screen: PdfGeneratorListener,
) : () -> Unit {

    override fun invoke() = screen.onGenerationCancelled()
}
