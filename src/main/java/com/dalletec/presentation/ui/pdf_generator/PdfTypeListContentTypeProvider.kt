package com.dalletec.presentation.ui.pdf_generator

class PdfTypeListContentTypeProvider(
    private val items: List<PdfGeneratorItem>,
) : (Int) -> Any? {

    // The item is only looked up; no content type is provided.
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an index outside items, though its value is discarded.
        items[index]
        return null
    }
}
