/*
 * An option callback that ignores its Boolean argument and calls exportImageToPosture.
 */
package com.pelrivik.dynamic_model.ui.editor

private class ExportImageToPostureOption(
    private val model: DynamicModelEditorViewModel
): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        model.exportImageToPosture()
    }
}
