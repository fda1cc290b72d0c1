/*
 * Header row data: display text plus an optional background drawable, where -1 means none was
 * given.
 */
package com.dalletec.presentation.ui.patients

import androidx.annotation.DrawableRes

data class HeaderItemModel(@JvmField val text: String, @DrawableRes val drawableRes: Int = -1)
