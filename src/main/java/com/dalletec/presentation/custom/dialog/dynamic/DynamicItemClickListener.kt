/*
 * Forwards a click on a card to the owning item's onItemClick with that item's analysis, and both
 * scheduler branches make the same call.
 */
package com.dalletec.presentation.custom.dialog.dynamic

import android.view.View

class DynamicItemClickListener(
    private val owner: DynamicCardItem,
    private val scheduler: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(scheduler) {
            0 -> owner.onItemClick(owner.analysis)
            else -> owner.onItemClick(owner.analysis)
        }
    }
}
