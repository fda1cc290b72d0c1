/*
 * Accepts a selected Patient, ignores it, and calls the listener's onGenerationCancelled.
 */
package com.dalletec.presentation.ui.pdf_generator

import com.dalletec.domain.model.Patient

internal class ContentPatientSelectedHandler(
    private val screen: PdfGeneratorListener,
) : (Patient) -> Unit {

    override fun invoke(patient: Patient) = screen.onGenerationCancelled()
}
