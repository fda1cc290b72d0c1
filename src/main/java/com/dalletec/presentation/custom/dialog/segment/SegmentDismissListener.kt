/*
 * Turns a value sheet's dismissal into a value callback by reading the sheet's seek bar at that
 * moment.
 */
package com.dalletec.presentation.custom.dialog.segment

import android.content.DialogInterface
import android.widget.SeekBar
import com.dalletec.posture.R
import com.dalletec.presentation.custom.dialog.value_select.ValueSelectBottomDialog

/**
 * Closing the value sheet hands its value on: the seek bar counts tenths, so progress 25 gives
 * 2.5.
 */
class SegmentDismissListener(
    private val listener: ValueSelectBottomDialog.OnValueSelectedListener,
    private val dialog: ValueSelectBottomDialog
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        // If the sheet's view has no seek bar, nothing is reported.
        val seekBar = dialog.findViewById<SeekBar>(R.id.seekBar) ?: return
        // Float division keeps the tenth; integer division would turn progress 25 into 2.
        listener.onValueSelected(seekBar.progress / 10f)
    }
}
