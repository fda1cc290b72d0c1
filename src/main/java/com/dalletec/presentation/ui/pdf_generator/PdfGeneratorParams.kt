/*
 * Holds the whole state of the PDF sheet as one immutable value, so it changes by copy. Several
 * read-only aliases return fields unchanged under other names. showOtherOptions is derived from
 * selectedIndex and items: with selectedIndex 2 and the third item enabled it is true, and with 0,
 * or with an index past the end of the list, it is false.
 */
package com.dalletec.presentation.ui.pdf_generator

import android.graphics.Bitmap
import android.graphics.Color
import com.dalletec.domain.model.Patient
import com.dalletec.presentation.commons.UiText

/**
 * What the PDF sheet shows and the generation reads: the evaluator's name, the evaluation date
 * text (title), the patient, the offered models and the chosen one, the logo and the colour.
 * The screen starts Loading with the button disabled.
 */
data class PdfGeneratorParams(
    val name: String = "",
    val title: String = "",
    val patient: Patient? = null,
    val state: PdfGenerationState = PdfGenerationState.Loading,
    val items: List<PdfGeneratorItem> = emptyList(),
    val selectedIndex: Int = 0,
    val isPremium: Boolean = false,
    val isEnabled: Boolean = false,
    val progress: Int = 0,
    val nameError: UiText? = null,
    val dateError: UiText? = null,
    val logo: Bitmap? = null,
    // The report's base colour, the app's primary blue until the user picks another.
    val color: Int = Color.rgb(0x15, 0x65, 0xC0),
    val type: String = "",
    val includeImages: Boolean = true,
    val includeNotes: Boolean = true,
) {
    // The name printed on the report as its reference.
    val displayedName: String
        get() = name

    /**
     * This is the same bitmap as logo, not a copy, and it is null when no logo is set.
     */
    val userLogo: Bitmap?
        get() = logo

    /**
     * The same value as color: an ARGB int that defaults to 0xFF1565C0.
     */
    val baseColorInt: Int
        get() = color

    // The chosen model's position; 0 is the simple model, which has no extra options.
    val pdfType: Int
        get() = selectedIndex

    // Extra options are offered only for a chosen model that the plan includes.
    val showOtherOptions: Boolean
        get() = selectedIndex != 0 && items.getOrNull(selectedIndex)?.isModelEnabled == true
}
