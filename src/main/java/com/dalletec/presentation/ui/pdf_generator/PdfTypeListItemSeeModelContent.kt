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
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.model.PreviewModel
import com.dalletec.posture.R

/**
 * Tapping the button reports this item's preview model to the caller; the item handles nothing else
 * itself.
 */
@Composable
internal fun PdfTypeListItemSeeModelContent(
    sheet: PdfGeneratorBottomSheet,
    previewModel: PdfGeneratorItem,
    onSeeModelClicked: (PreviewModel) -> Unit,
) {
    Box {
        // The paid tag shows only when the plan doesn't include the preview model.
        PaidTagBox(sheet.requireContext(), canShowPaidTag = !previewModel.isModelEnabled) {
            PdfTypeListItemImage(sheet, previewModel)
        }
        // The "see model" button sits at the bottom of the item, over the tagged content
        Button(
            onClick = PdfTypeSeeModelAction(onSeeModelClicked, previewModel),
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

// The button's label; ComposableSingletons.kt holds its compiled twin.
@Composable
private fun RowScope.SeeModelButtonLabel() {
    Text(
        text = stringResource(R.string.export_pdf_see_model),
        color = Color.White,
        style = MaterialTheme.typography.button
    )
}
