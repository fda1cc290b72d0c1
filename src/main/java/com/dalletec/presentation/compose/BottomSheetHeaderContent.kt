/*
 * Builds a bottom sheet header as a composable extension on the dialog fragment, which lets the
 * default close handler call the fragment's dismiss(). A padded Column stacks a ConstraintLayout
 * row above a divider. Inside the row, the title and the close icon are linked to each other so
 * the title stays to the left of the icon.
 */
package com.dalletec.presentation.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dalletec.posture.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Header of a bottom sheet: the title, a close icon at its end and a divider below.
 */
@Composable
fun BottomSheetDialogFragment.BottomSheetHeaderContent(
    title: String,
    // Without a close handler, closing falls back to dismissing the sheet.
    onCloseClick: () -> Unit = { dismiss() },
) {
    // The 24dp horizontal padding applies to the title row and the divider alike, so the divider
    // spans only the width inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp)
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (textRef, buttonRef) = createRefs()

            // The title takes the width left between the parent's start and the close icon.
            Text(
                text = title,
                modifier = Modifier.constrainAs(textRef) {
                    // With fillToConstraints, a long title wraps within the space up to the icon
                    // instead of overlapping it.
                    width = Dimension.fillToConstraints
                    end.linkTo(buttonRef.start)
                    start.linkTo(parent.start)
                },
                style = MaterialTheme.typography.h5
            )

            Image(
                painter = painterResource(R.drawable.ic_app_close),
                contentDescription = "",
                modifier = Modifier
                    .size(32.dp)
                    .constrainAs(buttonRef) {
                        // Only the end is constrained; with no vertical links, the icon sits at
                        // the top of the row.
                        end.linkTo(parent.end)
                    }
                    .clickable { onCloseClick() }
            )
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )
    }
}
