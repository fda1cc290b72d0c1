/*
 * Lets the user pick a one-decimal value on an integer SeekBar by scaling every value by 10. The
 * title and the starting value are set in init. The choice goes out through a
 * SegmentDismissListener, which is given the listener and this dialog.
 */
package com.dalletec.presentation.custom.dialog.value_select

import android.content.Context
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.setMinProgress
import com.dalletec.presentation.custom.dialog.segment.SegmentDismissListener
import kotlin.math.roundToInt

class ValueSelectBottomDialog(
    context: Context,
    listener: OnValueSelectedListener,
    title: String,
    value: Float,
    minValue: Float = 1f,
    maxValue: Float = 20f
) : BottomSheetDialog(context) {

    init {
        setContentView(R.layout.bottom_dialog_value_select)

        // The callback turns progress back into tenths, so progress 24 shows as "2.4".
        findViewById<SeekBar>(R.id.seekBar)!!.setMinProgress((minValue * 10).roundToInt()) {
            findViewById<TextView>(R.id.values)!!.text = String.format(
                "%.1f", it / 10f
            )
        }

        // maxValue is rounded before scaling, so 7.6 gives a max of 80, not 76.
        findViewById<SeekBar>(R.id.seekBar)!!.max = maxValue.roundToInt() * 10
        // Rounding after scaling keeps one decimal: 2.35 becomes 23.5, then 24, shown as 2.4.
        findViewById<SeekBar>(R.id.seekBar)!!.progress = (value * 10).roundToInt()

        // The label is read back from the stored progress, so it matches what the bar actually
        // holds.
        findViewById<TextView>(R.id.values)!!.text = String.format(
            "%.1f", findViewById<SeekBar>(R.id.seekBar)!!.progress / 10f
        )

        findViewById<TextView>(R.id.tvTitle)!!.text = title

        setOnDismissListener(SegmentDismissListener(listener, this))
    }

    fun interface OnValueSelectedListener {
        fun onValueSelected(value: Float)
    }
}
