/*
 * Base bottom sheet dialog fragment that shows the subclass's Content() in a ComposeView. When
 * arguments set IS_FULLSCREEN_KEY to true, the dialog gets a BottomSheetShowListener, which
 * expands the sheet on show.
 */
package com.dalletec.presentation.ui.compose

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class ComposeBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Null arguments or a missing key (getBoolean gives false) leave the default show
        // behavior.
        arguments?.getBoolean("IS_FULLSCREEN_KEY")?.let {
            if (it == true) {
                dialog.setOnShowListener(BottomSheetShowListener(dialog, this))
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // No theme wrapper here, unlike ComposeFragment, so Content must supply its own.
        return ComposeView(inflater.context).apply {
            setContent {
                Content()
            }
        }
    }

    @Composable
    abstract fun Content()
}
