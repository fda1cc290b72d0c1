/*
 * Shows the grid bottom sheet on the activity's fragment manager through showIfNotOpen; the Unit
 * argument only acts as a trigger.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dravonor.model3d.showIfNotOpen
import com.dalletec.presentation.custom.dialog.grid.GridBottomSheet

class GridBottomSheetHandler(private val activity: DynamicModelEditorActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        GridBottomSheet().showIfNotOpen(activity.supportFragmentManager)
    }
}
