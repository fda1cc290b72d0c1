/*
 * Edits the vertical-line alignment. It reads the saved config from PreferencesService, checks the
 * matching radio button, and attaches a DotSettingsCheckListener to the group. Then it reports the
 * current selection once to the listener. getSelectedOption maps the radio state to a
 * VerticalLineOption; both the initial report and the radio-group listener built with this dialog
 * can reach it.
 */
package com.dalletec.presentation.custom.dialog.verticalline

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.model.VerticalLineOption
import com.dalletec.posture.R
import com.dalletec.presentation.custom.dialog.dotsettings.DotSettingsCheckListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalletec.business.service.PreferencesService

class VerticalLineBottomDialog(
    context: Context,
    configListener: OnConfigSelectedListener? = null,
) : BottomSheetDialog(context), KoinComponent {

    /**
     * Koin resolves this lazily; its first use is the config read in init.
     */
    private val configProvider: PreferencesService by inject()

    interface OnConfigSelectedListener {
        fun onConfigSelected(config: VerticalLineConfig)
    }

    init {
        setContentView(R.layout.bottom_dialog_vertical_line)

        val config = configProvider.getVerticalLineConfig()
        // Falls back to the hosting context when no listener is given
        val listener = configListener ?: (context as? OnConfigSelectedListener)

        // The saved option decides which radio button starts checked.
        when (config.option) {
            VerticalLineOption.CUSTOM -> {
                findViewById<RadioButton>(R.id.customOption)!!.isChecked = true
            }
            VerticalLineOption.CENTERED -> {
                findViewById<RadioButton>(R.id.inTheMiddleOption)!!.isChecked = true
            }
        }
        // The listener is attached after the initial check is set.
        findViewById<RadioGroup>(R.id.alignmentRadioGroup)!!.setOnCheckedChangeListener(
            DotSettingsCheckListener(listener, this)
        )
        // Fires once during construction with the saved selection, before any user change; if
        // there is no listener, nothing is sent.
        listener?.onConfigSelected(
            VerticalLineConfig(this.getSelectedOption())
        )
    }

    /**
     * Any state other than the custom button being checked, including none checked, counts as
     * CENTERED.
     */
    fun getSelectedOption(): VerticalLineOption {
        return if (findViewById<RadioButton>(R.id.customOption)!!.isChecked)
            VerticalLineOption.CUSTOM
        else
            VerticalLineOption.CENTERED
    }
}
