/*
 * Pairs one preview model with a flag that says whether it is shown.
 */
package com.dalletec.presentation.ui.pdf_generator

import app.model.PreviewModel

data class PreviewModelSelection(
    val preview: PreviewModel,
    val show: Boolean
)
