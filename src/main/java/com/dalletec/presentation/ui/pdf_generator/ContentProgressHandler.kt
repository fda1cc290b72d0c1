/*
 * Forwards only the integer progress to the listener's onProgress and discards the string
 * argument.
 */
package com.dalletec.presentation.ui.pdf_generator

internal class ContentProgressHandler(
    private val screen: PdfGeneratorListener,
) : (Int, String) -> Unit {

    override fun invoke(progress: Int, ignored: String) =
        screen.onProgress(progress)
}
