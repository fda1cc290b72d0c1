package com.dalletec.presentation.ui.pdf_generator

import app.model.PreviewModel

/**
 * One PDF model offered by the sheet; a disabled model needs a plan that includes it.
 */
data class PdfGeneratorItem(
    val preview: PreviewModel,
    val isModelEnabled: Boolean,
)
