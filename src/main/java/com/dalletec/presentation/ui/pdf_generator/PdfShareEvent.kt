/*
 * Events the sheet reacts to: share a given PDF, or dismiss.
 */
package com.dalletec.presentation.ui.pdf_generator

import java.io.File

sealed interface PdfShareEvent {
    data class SharePdf(
        val file: File
    ) : PdfShareEvent

    object Dismiss : PdfShareEvent
}
