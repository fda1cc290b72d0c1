/*
 * Routes a toolbar click by type: 0 to back, 1 to the right button, 2 to the right icon, any other
 * value to the left button; unset callbacks ignore it.
 */
package com.dalletec.presentation.custom.views

import android.view.View

class CustomToolbarClickListener(
    private val toolbar: CustomToolbar,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> toolbar.onBackButtonClick?.onClick(view)
            1 -> toolbar.onRightButtonClick?.onClick(view)
            2 -> toolbar.onRightIconClick?.onClick(view)
            else -> toolbar.onLeftButtonClick?.onClick(view)
        }
    }
}
