/*
 * Carries the options to list and the color to preselect, parcelable so it can travel in the
 * sheet's argument Bundle.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts

import android.os.Parcelable
import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.presentation.custom.views.lateral_options.OptionKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectBodyPartsParams(
    val optionsKey: List<OptionKey>,
    val colorSelected: ColorSelection,
) : Parcelable
