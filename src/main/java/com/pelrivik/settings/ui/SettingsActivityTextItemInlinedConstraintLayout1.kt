package com.pelrivik.settings.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Function applied to a semantics receiver; it keeps the measurer so every call passes the same
 * one to designInfoProvider.
 */
class SettingsActivityTextItemInlinedConstraintLayout1(val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p: SemanticsPropertyReceiver) {
        p.designInfoProvider = measurer
    }
}
