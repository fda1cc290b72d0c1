package com.dalletec.presentation.ui.pdf_generator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalletec.presentation.compose.custom.PaidTagBox
import pdf.PdfType

/**
 * Tapping the button reports this item's PDF type to the caller; the item handles nothing else
 * itself.
 */
@Composable
internal fun PdfTypeListItemSeeModelContent(
    sheet: PdfGeneratorBottomSheet,
    previewModel: PdfGeneratorItem,
    onSeeModelClicked: (PdfType) -> Unit,
) {
    Box {
        // The paid tag shows only when the preview model is not free.
        PaidTagBox(sheet.requireContext(), isPaid = !previewModel.isFree) {
            PaidTagBoxContent(sheet, previewModel)
        }
        // The "see model" button sits at the bottom of the item, over the tagged content
        Button(
            onClick = { onSeeModelClicked.invoke(previewModel.pdfType) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(16.dp),
        ) {
            SeeModelButtonLabel()
        }
    }
}
