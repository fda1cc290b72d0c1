/*
 * Draws a PDF type's preview, filling the enclosing Box with 8 dp padding. It uses the painter
 * that the sheet's rememberCoil returns for the item's image URL, with the logo as the resource.
 */
package com.dalletec.presentation.ui.pdf_generator

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.dalletec.posture.R
import com.dalletec.presentation.compose.rememberCoil

/**
 * Image of a PDF type card; the logo shows until the preview image has loaded.
 */
@Composable
internal fun BoxScope.PdfTypeListItemImage(
    sheet: PdfGeneratorBottomSheet,
    previewModel: PdfGeneratorItem
) {
    // The .value of rememberCoil's result becomes the painter handed to Image through run's
    // receiver.
    sheet.rememberCoil(
        imageUrl = previewModel.preview.imageUrl,
        resId = R.drawable.ic_pelrivik_logo,
    ).value.run {
        // ContentScale.Fit shows the whole image inside the padded area without cropping it.
        Image(
            painter = this,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(8.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
