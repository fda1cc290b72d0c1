/*
 * Emits the sheet's hidden content outside the app theme, then the themed PDF content.
 */
package com.dalletec.presentation.ui.pdf_generator

import androidx.compose.runtime.Composable
import com.dalletec.presentation.compose.AppMaterialTheme

@Composable
internal fun OnCreateViewThemeContent(
    sheet: PdfGeneratorBottomSheet
) {
    sheet.HiddenContent()
    AppMaterialTheme {
        OnCreateViewPdfContent(sheet)
    }
}
