package com.dalletec.presentation.ui.compose

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.dalletec.presentation.compose.AppMaterialTheme
import com.dalletec.posture.R

/**
 * Base class for Compose-based Dialogs.
 */
abstract class ComposeDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            android.R.style.Theme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        // The view is built from the inflater's context. The container is not used, and the
        // ComposeView itself becomes the fragment's root view.
        val composeView = ComposeView(context)

        // Hidden content is composed outside AppMaterialTheme, so it never receives the app theme
        // values.
        composeView.setContent {

            // Content that should stay hidden
            renderHiddenContent()

            AppMaterialTheme {

                Box(
                    modifier = Modifier.fillMaxSize()
                ) {

                    // Main screen UI
                    renderContent()
                }
            }
        }

        return composeView
    }

    // Makes the dialog fill the screen and applies its window animations
    override fun onStart() {
        super.onStart()
        // Both calls do nothing while dialog or its window is null.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A transparent window background leaves only the Compose content visible. The dialog is
        // null when this fragment is not shown as a dialog, and this call then does nothing.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Main screen content.
     */
    @Composable
    abstract fun renderContent()

    /**
     * Optional content intended to remain hidden.
     *
     * Default implementation is empty but can be overridden.
     */
    @Composable
    open fun renderHiddenContent() {
        // Intentionally empty by default
    }
}
