/*
 * Wraps a click lambda so that calling this object runs it.
 */
package com.dalletec.presentation.ui.pdf_generator

internal class PatientSelectorClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
