/*
 * Shows a bottom dialog listing the given option items, passing the activity as both of the
 * dialog's first two constructor arguments.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.presentation.custom.views.options.OptionItem2
import com.dalletec.presentation.custom.views.options.OptionsBottomDialog

class OptionsHandler(private val activity: DynamicModelEditorActivity) : (List<OptionItem2>) -> Unit {
    override fun invoke(it: List<OptionItem2>) {
        OptionsBottomDialog(activity, activity, it).show()
    }
}
