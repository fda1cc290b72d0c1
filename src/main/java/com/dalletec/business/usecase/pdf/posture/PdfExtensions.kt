package com.dalletec.business.usecase.pdf.posture

import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel

/**
 * The colour as "#RRGGBB" for the PDF API; alpha is dropped, so 0xFF2196F3 gives "#2196F3".
 */
fun Int.toHexColor(): String = String.format("#%06X", this and 0xFFFFFF)

/**
 * Name, without extension, of a PDF made for the patient: the patient's name and the displayed
 * name joined by "_", with every run of characters other than letters, digits, "-" and "_" turned
 * into "_" so the result is a plain file name.
 */
fun pdfFileName(patient: Patient, displayedName: String): String =
    listOf(patient.name, displayedName)
        .filter { it.isNotBlank() }
        .joinToString("_")
        .replace(Regex("[^\\p{L}\\p{N}_-]+"), "_")

/**
 * Name of a PDF made for the patient from these postures: their display names stand as the
 * displayed name.
 */
fun pdfFileName(patient: Patient, postures: List<PostureModel>): String =
    pdfFileName(patient, postures.joinToString("_") { it.displayName })
