package com.pelrivik.settings.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.u_2

/**
 * Function applied to a semantics receiver; it keeps the measurer so every call passes the same
 * one to u_2.a.
 */
class SettingsActivityTextItemInlinedConstraintLayout1(val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p: SemanticsPropertyReceiver) {
        u_2.a(p, measurer)
    }
}
