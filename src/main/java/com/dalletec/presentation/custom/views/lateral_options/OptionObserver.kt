/*
 * Observes one Boolean LiveData of a LateralOptionItem. That item's bind registers two of them,
 * kind 0 on isSelected and kind 1 on show.
 */
package com.dalletec.presentation.custom.views.lateral_options

import androidx.lifecycle.Observer
import com.dalletec.posture.R

// kind 0 updates the action button background, otherwise a false value clears the selection
class OptionObserver(
    private val owner: LateralOptionItem,
    private val kind: Int
): Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        // A hidden option loses its selection. That write fires the kind 0 observer, which resets
        // the background. While the item has no binding, kind 0 does nothing.
        when (kind) {
            0 ->
                owner.binding?.actionButton
                    ?.setBackgroundResource(
                        if (value) R.drawable.menu_circle_white_transparent_0_selected
                        else R.drawable.menu_circle_white_transparent_0
                    )

            else ->
                owner.option.isSelected.run { if (!value) setValue(false) }
        }
    }
}
