/*
 * Lays out a Column with the caller's modifier, arrangement and alignment, and places the content
 * inside a PaidTagBox. The premium tag overlay can therefore cover the content unless
 * canShowPaidTag is false.
 */
package com.dalletec.presentation.compose.custom

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun PaidTagColumn(
    context: Context,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    canShowPaidTag: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        PaidTagBox(context = context, canShowPaidTag = canShowPaidTag) {
            // The outer Column is passed as the receiver, which matches the ColumnScope lambda
            // type even though the content is hosted inside the box.
            content(this@Column)
        }
    }
}
