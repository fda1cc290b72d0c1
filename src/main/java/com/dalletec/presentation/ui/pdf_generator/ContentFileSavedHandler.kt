/*
 * Passes the saved-file string unchanged to the listener's onFileSaved.
 */
package com.dalletec.presentation.ui.pdf_generator

internal class ContentFileSavedHandler(
    private val screen: PdfGeneratorListener,
) : (String) -> Unit {

    override fun invoke(result: String) = screen.onFileSaved(result)
}
