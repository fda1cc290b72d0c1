/*
 * Shows a bottom sheet with a seek bar for picking a whole value of at least 1, and relabels the
 * value text as the bar moves. The hosting context, if it implements SegmentProportionListener,
 * gets the picked value when the done button is pressed. It also gets a dismiss callback whenever
 * the sheet closes while notifyOnDismiss is true.
 */
package com.dalletec.presentation.custom.dialog.segment

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.setMinProgress
import kotlinx.android.synthetic.main.bottom_dialog_segment.*

class SetSegmentProportionBottomDialog(
    context: Context,
    initialValue: Float
) : BottomSheetDialog(context) {
    // Pressing done calls onValueChanged and then, through dismiss, onDismiss, unless this is set
    // to false first.
    var notifyOnDismiss = true
    init {
        setContentView(R.layout.bottom_dialog_segment)
        // This is null when the context does not implement the interface, so every callback is
        // skipped.
        val listener = context as? SegmentProportionListener
        seekBar.setMinProgress(1) { progress -> updateValueText(progress) }
        // Values of 1 or below give 1, and fractions are cut off by toInt, so 3.7 gives 3.
        seekBar.progress = if (initialValue <= 1f) 1 else initialValue.toInt()
        updateValueText(seekBar.progress)
        doneBtn.setOnClickListener {
            listener?.onValueChanged(seekBar.progress)
            dismiss()
        }
        setOnDismissListener {
            if (notifyOnDismiss) {
                listener?.onDismiss()
            }
        }
    }

    private fun updateValueText(progress: Int) {
        values.text = context.getString(R.string.segment_in_centimeters, progress.toString())
    }

    interface SegmentProportionListener {
        fun onValueChanged(value: Int)
        fun onDismiss()
    }
}
