/*
 * Two fixed AppButton presets, so corner radius, padding and text size always change together when
 * a size is picked.
 */
package com.dalletec.presentation.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Size of an AppButton: its corner radius, the vertical padding of its text and the text size.
 */
enum class ButtonSize(val round: Dp, val vertical: Dp, val textUnit: TextUnit) {
    SMALL(6.dp, 2.dp, 12.sp),
    NORMAL(8.dp, 8.dp, 14.sp),
}
