/*
 * Expands a fullscreen bottom sheet when its dialog is shown. Unless the fragment's arguments mark
 * it scrollable, it also attaches a CollapseOnDragCallback to the sheet's behavior.
 * ComposeBottomSheetFragment installs it only when IS_FULLSCREEN_KEY is true.
 */
package com.dalletec.presentation.ui.compose

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalletec.posture.R

class BottomSheetShowListener(
    private val dialog: Dialog,
    private val fragment: ComposeBottomSheetFragment,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        // If the view is absent or not a FrameLayout, this cast throws.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Runs on every show, so a re-shown dialog opens expanded again.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Without arguments the sheet is treated as not scrollable
        if (fragment.arguments?.getBoolean("IS_SCROLLABLE_KEY") != true) {
            val dragCallback = CollapseOnDragCallback(behavior)
            // Added only when no equal callback is registered yet.
            behavior.addBottomSheetCallback(dragCallback)
        }
    }
}
