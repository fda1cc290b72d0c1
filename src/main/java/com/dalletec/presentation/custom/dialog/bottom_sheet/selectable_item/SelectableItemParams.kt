/*
 * Parcelable argument for the string picker sheet: a title and the options in display order.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.selectable_item

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SelectableItemParams(
    val title: String,
    val items: List<String>
) : Parcelable
