/*
 * Each call opens a new dot settings bottom dialog for the given settings, hosted by the editor
 * activity.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.domain.posture.DotSettings
import com.dalletec.presentation.custom.dialog.dotsettings.DotSettingsBottomDialog

class DotSettingsHandler(private val activity: DynamicModelEditorActivity) : (DotSettings) -> Unit {
    override fun invoke(it: DotSettings) {
        DotSettingsBottomDialog(activity, it).show()
    }
}
