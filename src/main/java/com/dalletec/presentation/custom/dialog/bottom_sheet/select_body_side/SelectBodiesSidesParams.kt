/*
 * Parcelable wrapper that carries the offered body sides as one navigation argument.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_side

import android.os.Parcelable
import com.dalletec.domain.model.BodySide
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectBodiesSidesParams(val bodiesSides: List<BodySide>) : Parcelable
