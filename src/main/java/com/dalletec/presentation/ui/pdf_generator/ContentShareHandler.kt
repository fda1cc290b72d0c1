/*
 * Forwards a link to onShareRequested only if it has at most eight characters; longer links are
 * dropped.
 */
package com.dalletec.presentation.ui.pdf_generator

internal class ContentShareHandler(
    private val screen: PdfGeneratorListener,
) : (String) -> Unit {

    override fun invoke(link: String) {
        if (link.length <= 8) {
            screen.onShareRequested(link)
        }
    }
}
