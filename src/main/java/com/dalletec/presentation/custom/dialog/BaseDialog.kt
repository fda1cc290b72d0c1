/*
 * Gives dialog fragments two construction switches, each applied at a fixed lifecycle point.
 */
package com.dalletec.presentation.custom.dialog

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialog fragments. A full-screen dialog fills the window; isCancellable()
 * decides whether back and outside touches close it.
 */
abstract class BaseDialog(
    private val isFullScreen: Boolean = false,
    private val dismissible: Boolean = true
) : DialogFragment() {

    /**
     * Subclasses can override this to decide cancellability themselves; the constructor flag is
     * only the default.
     */
    open fun isCancellable(): Boolean = dismissible

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the value holds from the first show.
        isCancelable = isCancellable()
    }

    override fun onStart() {
        super.onStart()
        if (isFullScreen) {
            // Applied after super.onStart, so the dialog's window exists; when there is no dialog,
            // the null checks make this do nothing.
            dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }
}
