/*
 * Each invocation opens a new vertical line bottom dialog hosted by the editor activity.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.presentation.custom.dialog.verticalline.VerticalLineBottomDialog

class VerticalLineHandler(private val activity: DynamicModelEditorActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        VerticalLineBottomDialog(activity).show()
    }
}
