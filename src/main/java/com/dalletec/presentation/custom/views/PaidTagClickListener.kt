/*
 * Calls the tag view's openPlans on every click, whatever the type; the clicked view, possibly
 * null, is not used.
 */
package com.dalletec.presentation.custom.views

import android.view.View

class PaidTagClickListener(
    private val tagView: PaidVersionSimpleTagView,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> tagView.openPlans()
            else -> tagView.openPlans()
        }
    }
}
