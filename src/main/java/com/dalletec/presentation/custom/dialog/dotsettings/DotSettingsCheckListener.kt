/*
 * Bridges a RadioGroup to the vertical line sheet's callback: the checked id it receives is
 * ignored, and the option is read back from the dialog instead.
 */
package com.dalletec.presentation.custom.dialog.dotsettings

import android.widget.RadioGroup
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.presentation.custom.dialog.verticalline.VerticalLineBottomDialog

/** Reports the dialog's selected vertical line option each time the checked radio changes. */
class DotSettingsCheckListener(
    private val listener: VerticalLineBottomDialog.OnConfigSelectedListener?,
    private val dialog: VerticalLineBottomDialog,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // With no listener, the change is dropped.
        listener?.onConfigSelected(VerticalLineConfig(dialog.getSelectedOption()))
    }
}
