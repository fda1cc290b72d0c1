/*
 * Keyboard action that ignores its scope and asks the held FocusRequester for focus, so an IME
 * action can move to another field.
 */
package com.dalletec.presentation.ui.pdf_generator

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

internal class ContentFocusRequestAction(
    private val focusRequester: FocusRequester,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        focusRequester.requestFocus()
    }
}
