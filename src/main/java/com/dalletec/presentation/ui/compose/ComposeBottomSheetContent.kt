/*
 * Wraps a bottom sheet fragment's own content in the app theme and a full-size column, so the
 * fragment only has to supply its Content.
 */
package com.dalletec.presentation.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalletec.presentation.compose.AppMaterialTheme

/**
 * Content set by [ComposeBottomSheetFragment] on its compose view.
 */
@Composable
internal fun ComposeBottomSheetContent(fragment: ComposeBottomSheetFragment) {
    AppMaterialTheme {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Anything Content emits stacks from top to bottom inside this column.
            fragment.Content()
        }
    }
}
