/*
 * A ViewBinding for the grid settings sheet. inflate builds the layout and looks each view up
 * once, so callers use typed fields instead of repeated findViewById calls.
 */
package com.dalletec.presentation.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R

/**
 * Views of bottom_dialog_grid: line count and stroke size bars with their labels, and the colour choice.
 */
class BottomDialogGridBinding(
    private val rootView: View,
    val seekBar: SeekBar,
    val values: TextView,
    val sbSize: SeekBar,
    val tvSize: TextView,
    val colorRadioGroup: RadioGroup,
    val whiteOption: RadioButton,
    val blackOption: RadioButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): BottomDialogGridBinding {
            // attachToRoot is false, so the parent only supplies layout params and the caller
            // attaches the root.
            val view = inflater.inflate(R.layout.bottom_dialog_grid, parent, false)
            // Every lookup uses !!, so a layout without any of these ids throws
            // NullPointerException at inflate time, not at first use.
            return BottomDialogGridBinding(
                view,
                view.findViewById(R.id.seekBar)!!,
                view.findViewById(R.id.values)!!,
                view.findViewById(R.id.sbSize)!!,
                view.findViewById(R.id.tvSize)!!,
                view.findViewById(R.id.colorRadioGroup)!!,
                view.findViewById(R.id.whiteOption)!!,
                view.findViewById(R.id.blackOption)!!,
            )
        }
    }
}
