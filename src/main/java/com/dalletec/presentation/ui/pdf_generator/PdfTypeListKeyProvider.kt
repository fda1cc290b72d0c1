/*
 * Builds the lazy-list key for each index by passing the index and items[index] to key.
 */
package com.dalletec.presentation.ui.pdf_generator

class PdfTypeListKeyProvider(
    private val key: (Int, Any) -> Any?,
    private val items: List<PdfGeneratorItem>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
