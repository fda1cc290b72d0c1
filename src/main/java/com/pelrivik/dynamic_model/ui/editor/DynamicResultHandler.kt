/*
 * Shows the dynamic result dialog on the activity's fragment manager through showIfNotOpen; the
 * Unit argument only acts as a trigger.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.pelrivik.dynamic_model.ui.result.DynamicResultDialog
import com.dravonor.model3d.showIfNotOpen

class DynamicResultHandler(private val activity: DynamicModelEditorActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        DynamicResultDialog().showIfNotOpen(activity.supportFragmentManager)
    }
}
