/*
 * Wraps a lambda as a View.OnClickListener; each click runs it, whatever kind is, ignoring the
 * view.
 */
package com.dalletec.presentation.commons.extensions

import android.view.View

class ClickListener(
    private val action: () -> Unit,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> action()
            else -> action()
        }
    }
}
