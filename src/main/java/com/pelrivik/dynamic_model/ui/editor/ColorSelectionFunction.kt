/*
 * Stores the chosen color selection in the editor view model's colorSelection value, replacing the
 * previous one.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.domain.dynamic.ColorSelection

class ColorSelectionFunction(private val viewModel: DynamicModelEditorViewModel) : (ColorSelection) -> Unit {
    override fun invoke(colorSelection: ColorSelection) {
        viewModel.colorSelection.value = colorSelection
    }
}
