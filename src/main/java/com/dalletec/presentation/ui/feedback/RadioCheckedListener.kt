/*
 * Recolors the RadioButton children of a RadioGroup whenever the checked id changes: the checked
 * button gets the primary color and the others grey.
 */
package com.dalletec.presentation.ui.feedback

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.tintRadioButton

object RadioCheckedListener : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Children that are not RadioButtons are skipped and keep their tint.
        val radioButtons = group.children.mapNotNull { it as? RadioButton }.toList()
        radioButtons.forEach {
            val selected = it.id == checkedId
            it.tintRadioButton(if(selected) R.color.colorPrimary else R.color.md_grey_400)
        }
    }

}
