/*
 * Turns share events from the view model into UI actions. A SharePdf event sends its file through
 * an ACTION_SEND intent, and Dismiss shows patient navigation in the sheet's child fragment
 * manager.
 */
package com.dalletec.presentation.ui.pdf_generator

import android.content.Intent
import androidx.fragment.app.FragmentManager
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import navigation.PatientNavigation
import sharing.getFileUri

class PdfShareCollector(
    private val sheet: PdfGeneratorBottomSheet
) : FlowCollector<PdfShareEvent> {

    override suspend fun emit(value: PdfShareEvent) {
        if (value is PdfShareEvent.SharePdf) {
            // requireContext throws if the sheet is no longer attached.
            val ctx = sheet.requireContext()
            val file: File = value.file
            // A missing file is skipped silently, so no intent starts.
            if (file.exists()) {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                val uri = getFileUri(ctx, file)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // The MIME type limits receivers to apps that accept PDFs.
                sharingIntent.setType("application/pdf")
                ctx.startActivity(sharingIntent)
            }
        } else if (value == PdfShareEvent.Dismiss) {
            val patientNavigation: PatientNavigation = sheet.pdfService
            val manager: FragmentManager = sheet.childFragmentManager
            patientNavigation.show(manager)
        }
    }
}
