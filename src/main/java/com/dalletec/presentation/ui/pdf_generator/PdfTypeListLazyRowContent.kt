/*
 * Fills a LazyListScope with one item per PDF type: the count is the list size, keys are null, and
 * content types come from PdfTypeListContentTypeProvider. Each item body is a
 * PdfTypeListItemContent wrapped by composableLambdaInstance and shares the selection, the
 * callbacks and the dirty mask.
 */
package com.dalletec.presentation.ui.pdf_generator

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.model.PreviewModel

internal class PdfTypeListLazyRowContent(
    private val previewModels: List<PdfGeneratorItem>,
    private val sheet: PdfGeneratorBottomSheet,
    private val pdfTypeSelected: Int,
    private val onPdfTypeClicked: (Int, PreviewModel) -> Unit,
    private val onSeeModelClicked: (PreviewModel) -> Unit,
    private val dirty: Int
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // With a null key, each item is identified by its position, so item state follows the
        // index rather than the item.
        lazyRow.items(
            count = previewModels.size,
            key = null,
            contentType = PdfTypeListContentTypeProvider(previewModels),
            itemContent = composableLambdaInstance(
                key = -1091073711,
                tracked = true,
                block = PdfTypeListItemContent(
                    items = previewModels,
                    sheet = sheet,
                    pdfTypeSelected = pdfTypeSelected,
                    onPdfTypeClicked = onPdfTypeClicked,
                    onSeeModelClicked = onSeeModelClicked,
                    dirty = dirty
                ),
            ),
        )
    }
}
