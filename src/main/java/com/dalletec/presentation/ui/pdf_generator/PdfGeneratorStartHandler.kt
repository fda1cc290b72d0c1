/*
 * Calls the listener's onGenerationStarted each time this callback is invoked.
 */
package com.dalletec.presentation.ui.pdf_generator

internal class PdfGeneratorStartHandler(
    private val screen: PdfGeneratorListener,
) : () -> Unit {

    override fun invoke() = screen.onGenerationStarted()
}
