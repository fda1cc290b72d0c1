/*
 * Calls the listener's onGenerationFinished each time this callback is invoked.
 */
package com.dalletec.presentation.ui.pdf_generator

internal class ContentFinishHandler(private val screen: PdfGeneratorListener) : () -> Unit {

    override fun invoke() {
        screen.onGenerationFinished()
    }
}
