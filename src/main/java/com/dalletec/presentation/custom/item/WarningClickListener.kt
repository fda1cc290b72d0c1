/*
 * Routes warning card clicks: index 0 calls onClose and any other index calls onUnderstood, each
 * with the owner's warning.
 */
package com.dalletec.presentation.custom.item

import android.view.View

class WarningClickListener(
    val owner: WarningItem,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(button: View) {
        when (index) {
            0 -> owner.onClose(owner.warning)
            else -> owner.onUnderstood(owner.warning)
        }
    }
}
