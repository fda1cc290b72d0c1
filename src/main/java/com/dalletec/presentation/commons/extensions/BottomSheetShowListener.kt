/*
 * Sets up a bottom sheet when its dialog is shown, picking the setup by an integer kind fixed at
 * construction. Both public constructors feed one private constructor that stores the target as
 * Any; the dialog constructor always uses kind 2, while the fragment constructor takes its kind
 * from the caller. onShow casts the target back to the type its branch expects, finds the sheet's
 * FrameLayout by the design_bottom_sheet id and adjusts its BottomSheetBehavior. If the dialog or
 * the view is missing, nothing happens.
 */
package com.dalletec.presentation.commons.extensions

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalletec.posture.R

class BottomSheetShowListener private constructor(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnShowListener {

    constructor(bottomSheet: BottomSheetDialog) : this(bottomSheet, 2)

    constructor(fragment: BottomSheetDialogFragment, kind: Int) : this(fragment as Any, kind)

    /**
     * Kinds 0 and 1 cast the target to BottomSheetDialogFragment, so a fragment must be paired
     * with kind 0 or 1; any other kind reaches the else branch, whose cast to BottomSheetDialog
     * would throw ClassCastException.
     */
    override fun onShow(di: DialogInterface) {
        when (kind) {
            0 -> {
                val dialog = target as BottomSheetDialogFragment
                val bottomSheet =
                    dialog.dialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                bottomSheet?.also {
                    val sSBottomSheetBehaviour = BottomSheetBehavior.from(it)
                    val callback = BottomSheetExpander(sSBottomSheetBehaviour)
                    // Adds the callback only when no equal callback is registered.
                    sSBottomSheetBehaviour.addBottomSheetCallback(callback)
                }
            }

            1 -> {
                val dialog = target as BottomSheetDialogFragment
                val bottomSheet =
                    dialog.dialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                bottomSheet?.also {
                    val sSBottomSheetBehaviour = BottomSheetBehavior.from(it)
                    sSBottomSheetBehaviour.skipCollapsed = true
                    // skipCollapsed is set before the expanded state is requested.
                    sSBottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    val callback = BottomSheetExpanderCallback(sSBottomSheetBehaviour)
                    sSBottomSheetBehaviour.addBottomSheetCallback(callback)
                }
            }

            else -> {
                val dialog = target as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(
                        R.id.design_bottom_sheet
                    )
                bottomSheet?.also {
                    val sSBottomSheetBehaviour = BottomSheetBehavior.from(it)
                    // Only dragging is turned off here; the sheet's state is left as it is.
                    sSBottomSheetBehaviour.isDraggable = false
                }
            }
        }
    }
}
