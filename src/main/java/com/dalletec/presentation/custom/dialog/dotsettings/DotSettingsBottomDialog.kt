/*
 * Shows a bottom sheet for picking a dot colour and size, and reports each change to the host. The
 * constructor fills the controls from the given settings. Every seek bar or radio change then
 * rebuilds a DotSettings through currentSettings and passes it to the context, when that context
 * implements OnSettingsChangedListener.
 */
package com.dalletec.presentation.custom.dialog.dotsettings

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.posture.DotColor
import com.dalletec.domain.posture.DotSettings
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.SeekBarChangeListener

class DotSettingsBottomDialog(context: Context, settings: DotSettings) : BottomSheetDialog(context) {

    interface OnSettingsChangedListener {
        fun onSettingsChanged(settings: DotSettings)
    }

    init {
        setContentView(com.dalletec.posture.R.layout.bottom_dialog_dot_settings)

        // When the context does not implement the interface, listener is null and changes stay
        // inside the dialog without being reported.
        val listener = context as? OnSettingsChangedListener

        when (settings.color) {
            DotColor.RED -> findViewById<RadioButton>(R.id.redOption)!!.isChecked = true
            DotColor.BLUE -> findViewById<RadioButton>(R.id.blueOption)!!.isChecked = true
            DotColor.GREEN -> findViewById<RadioButton>(R.id.greenOption)!!.isChecked = true
            // The other colours have no option here.
            else -> Unit
        }

        findViewById<SeekBar>(R.id.seekBar)!!.setOnSeekBarChangeListener(SeekBarChangeListener { seekBar, progress, fromUser ->
            val valueString = if (progress > 0) progress.toString() else context.getString(R.string.common_off)

            findViewById<TextView>(R.id.values)!!.text = valueString

            listener?.onSettingsChanged(currentSettings())
        })

        // This runs after the seek bar listener is attached, so a non-zero starting size fires
        // that listener once and reports the initial settings. The size is converted to the seek
        // bar's unit: if dpToPx(1f) returns 3, a dotSize of 12 gives progress 4.
        findViewById<SeekBar>(R.id.seekBar)!!.progress = (settings.dotSize / DensityUtils.dpToPx(1f) * 1f).toInt()

        findViewById<RadioGroup>(R.id.colorRadioGroup)!!.setOnCheckedChangeListener { group, checkedId ->
            listener?.onSettingsChanged(currentSettings())
        }
    }

    fun currentSettings() : DotSettings {
        val progress = findViewById<SeekBar>(R.id.seekBar)!!.progress
        val dotSize = DensityUtils.dpToPx(progress / 1f)

        val selectedColor = when {
            findViewById<RadioButton>(R.id.redOption)!!.isChecked -> DotColor.RED
            findViewById<RadioButton>(R.id.blueOption)!!.isChecked -> DotColor.BLUE
            findViewById<RadioButton>(R.id.greenOption)!!.isChecked -> DotColor.GREEN
            else -> DotColor.RED
        }

        return DotSettings(dotSize = dotSize, color = selectedColor)
    }
}
