/*
 * Keyboard action that hides the software keyboard when triggered; when the controller is null it
 * does nothing.
 */
package com.dalletec.presentation.ui.pdf_generator

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ContentKeyboardHideAction(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(it: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
