/*
 * Holds one shared composable lambda that draws a localized label as white text in the theme's
 * button style, for use in a row-scoped content slot.
 */
package com.dalletec.presentation.ui.pdf_generator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dalletec.posture.R

internal object ComposableSingletons {
    /**
     * The lambda is a public var on a singleton, so reassigning it changes the content for every
     * later caller.
     */
    public object PdfGeneratorBottomSheetKt {
        // Content of the "see model" export button.
        public var seeModelButtonContent: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.export_pdf_see_model),
                color = Color.White,
                style = MaterialTheme.typography.button
            )
        }
    }
}
