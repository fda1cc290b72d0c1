/*
 * Sends a click on the share dialog either to dismissal or to one of the dialog's listener
 * callbacks, chosen by the fixed action code; with no listener set, the callbacks do nothing.
 */
package com.pelrivik.dynamic_model.ui.share_dynamic

import android.view.View

// action: 0 closes the dialog, 1 downloads, anything else shares
class ShareDynamicClickListener(private val dialog: ShareDynamicDialog, private val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 ->{
                dialog.dismiss()
            }
            1 ->{
                dialog.listener?.onDownloadClicked()
            }
            else ->{
                dialog.listener?.onShareClicked()
            }
        }
    }
}
