/*
 * Base fragment for Compose screens. onCreateView returns a ComposeView that first composes
 * HiddenContent outside the theme, then the subclass's Content inside AppMaterialTheme within a
 * full-size Box.
 */
package com.dalletec.presentation.ui.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.dalletec.presentation.compose.AppMaterialTheme

abstract class ComposeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // Sits outside AppMaterialTheme, so it does not receive the theme's values.
                HiddenContent()
                AppMaterialTheme {
                    // Filling the size gives Content the whole fragment area as its bounds.
                    Box(modifier = Modifier.fillMaxSize()) {
                        Content()
                    }
                }
            }
        }
    }

    // Composed before the themed content; empty unless a subclass overrides it.
    @Composable
    open fun HiddenContent() {
    }

    @Composable
    abstract fun Content()

}
