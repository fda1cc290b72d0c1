/*
 * Shows the dynamic analysis selection dialog on the activity's fragment manager through
 * showIfNotOpen; the Unit argument carries no data.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dravonor.model3d.showIfNotOpen
import com.dalletec.presentation.custom.dialog.dynamic.SelectDynamicAnalysisDialog

class SelectAnalysisHandler(private val activity: DynamicModelEditorActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        SelectDynamicAnalysisDialog().showIfNotOpen(activity.supportFragmentManager)
    }
}
