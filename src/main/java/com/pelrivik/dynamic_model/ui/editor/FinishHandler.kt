/*
 * Closes the activity, first setting result code 66 only when passed true.
 */
package com.pelrivik.dynamic_model.ui.editor

class FinishHandler(private val activity: DynamicModelEditorActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it)
            activity.setResult(66)
        activity.finish()
    }
}
