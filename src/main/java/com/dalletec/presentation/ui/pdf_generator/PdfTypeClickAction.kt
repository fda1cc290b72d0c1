/*
 * Click callback for one PDF type card that reports its stored index and the wrapped item's
 * preview to onPdfTypeClicked.
 */
package com.dalletec.presentation.ui.pdf_generator

import app.model.PreviewModel

internal class PdfTypeClickAction(
    private val onPdfTypeClicked: (Int, PreviewModel) -> Unit,
    private val index: Int,
    private val previewModel: PdfGeneratorItem
) : () -> Unit {
    override fun invoke() {
        onPdfTypeClicked.invoke(index, previewModel.preview)
    }
}
