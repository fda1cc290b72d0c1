/*
 * Renders one lazy-row item: it records whether the scope and index changed and skips when nothing
 * did. Otherwise it draws items[index] through the sheet's PdfTypeListItem with a repacked change
 * mask.
 */
package com.dalletec.presentation.ui.pdf_generator

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.model.PreviewModel

class PdfTypeListItemContent(
    private val items: List<PdfGeneratorItem>,
    private val sheet: PdfGeneratorBottomSheet,
    private val pdfTypeSelected: Int,
    private val onPdfTypeClicked: (Int, PreviewModel) -> Unit,
    private val onSeeModelClicked: (PreviewModel) -> Unit,
    private val dirty: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    @SuppressWarnings("MagicNumber")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changedBits: Int,
    ) {
        var flags = changedBits
        // The scope's state is kept in bits 1-3; if the caller left it unset, 0b0100 marks it
        // changed and 0b0010 unchanged.
        if (changedBits and 0b1110 == 0) {
            flags = flags or if (composer.changed(scope)) 0b0100 else 0b0010
        }
        // Changed int param index
        if (changedBits and 0b01110000 == 0) {
            flags = flags or if (composer.changed(index)) {
                0b00100000
            } else {
                0b00010000
            }
        }
        // Skipping needs bit 0 clear and bits 1-3, 4-6 and 7-9 each marked unchanged; an unchanged
        // scope and index give only 0b00010010, so bit 7 must come from changedBits.
        if (flags and 0b01011011011 == 0b10010010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item: PdfGeneratorItem = items[index]
            // Index bits 4-6 shift down to bits 1-3, so an unchanged 0b00010000 becomes 0b0010;
            // dirty bits 1-3 move to bits 4-6, and dirty bits 7-12 move to bits 10-15.
            sheet.PdfTypeListItem(
                index = index,
                pdfTypeSelected = pdfTypeSelected,
                previewModel = item,
                onPdfTypeClicked = onPdfTypeClicked,
                onSeeModelClicked = onSeeModelClicked,
                composer = composer,
                changed = ((flags and 0b01110000) or
                    (flags and 0b1110)) shr 3 and 0b1110 or
                    0x40200 or (dirty shl 3 and 0b01110000) or
                    (dirty shl 3 and 0b1110000000000) or
                    (dirty shl 3 and 0b01110000000000000),
            )
        }
    }
}
