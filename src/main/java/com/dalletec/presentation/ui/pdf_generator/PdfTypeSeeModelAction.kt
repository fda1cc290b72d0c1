/*
 * Click callback for a card's see-model action that passes the held item's preview to
 * onSeeModelClicked.
 */
package com.dalletec.presentation.ui.pdf_generator

import app.model.PreviewModel

internal class PdfTypeSeeModelAction(
    private val onSeeModelClicked: (PreviewModel) -> Unit,
    private val previewModel: PdfGeneratorItem
) : () -> Unit {
    override fun invoke() {
        onSeeModelClicked.invoke(previewModel.preview)
    }
}
