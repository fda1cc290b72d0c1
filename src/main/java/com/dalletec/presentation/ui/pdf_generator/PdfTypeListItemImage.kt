package com.dalletec.presentation.ui.pdf_generator

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.dalletec.posture.R
import com.dalletec.presentation.compose.rememberCoil

internal class PdfTypeListItemImage(
    private val sheet: PdfGeneratorBottomSheet,
    private val previewModel: PdfGeneratorItem
) : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(
        box: BoxScope,
        item: Composer,
        changed: Int,
    ) {
        // Draw unless the change bits mark nothing changed and the composer allows skipping.
        if (changed and 0b1010001 != 16 || !item.skipping) {
            // Passes a fixed changed value of 8, not one derived from this call's bits.
            sheet.rememberCoil(
                uri = previewModel.model.imageUrl,
                errorRes = R.drawable.ic_pelrivik_logo,
                item = item,
                changed = 8
            ).value.run {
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
        } else {
            // Skipping leaves the image already composed in place.
            item.skipToGroupEnd()
        }
    }
}
