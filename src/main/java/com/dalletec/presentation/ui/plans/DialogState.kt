/*
 * Describes a dialog by its texts and an optional tag, and exposes the same fields under
 * dialog-style names.
 */
package com.dalletec.presentation.ui.plans

import com.dalletec.presentation.commons.UiText

/**
 * A dialog the plans screen shows once. secondaryAction is the tag that comes back when the
 * primary button is confirmed; null for a dialog that only informs.
 */
data class DialogState(
    val text: UiText,
    val secondaryText: UiText,
    val primaryText: UiText,
    val secondaryActionText: UiText?,
    val secondaryAction: String?,
) {
    val title get() = text
    val message get() = secondaryText
    val confirm get() = primaryText
    /**
     * cancel is null when no secondary button text is given.
     */
    val cancel get() = secondaryActionText
    val tag get() = secondaryAction
}
