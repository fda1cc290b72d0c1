/*
 * Turns an angle measurement into a visualization and publishes it to the editor view model's
 * visualization live data.
 */
package com.pelrivik.dynamic_model.ui.editor

import app.measure.AngleOption
import app.measure.Dimensions

class AngleVisualizationHandler(private val viewModel: DynamicModelEditorViewModel) : (Dimensions) -> Unit {
    override fun invoke(it: Dimensions) {
        // Any other kind of dimensions is ignored.
        if (it is AngleOption) {
            val angleVisualization = it.toVisualization()
            viewModel.visualizationLiveData.value = angleVisualization
        }
    }
}
