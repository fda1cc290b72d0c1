/*
 * Holds a dialog's texts as UiText. The negative button and the tag may be null.
 */
package com.dalletec.presentation.ui.plans

import com.dalletec.presentation.commons.UiText

data class PlanDialog(
    val title: UiText,
    val description: UiText,
    val positiveBtn: UiText,
    val negativeBtn: UiText?,
    val tag: String?
)
