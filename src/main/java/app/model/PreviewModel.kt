/*
 * Carries a PDF's type with URLs for the PDF and its image.
 */
package app.model

import app.dynamic.Named

data class PreviewModel(
    val pdfType: Named,
    val pdfUrl: String,
    val imageUrl: String
)
