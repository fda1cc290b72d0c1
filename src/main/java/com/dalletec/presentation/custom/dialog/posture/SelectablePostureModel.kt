/*
 * Describes one selectable posture model: its name, logo drawable and feature id, plus flags for
 * enabled, 3D, IA, new and the example button.
 */
package com.dalletec.presentation.custom.dialog.posture

import androidx.annotation.DrawableRes
import com.dalletec.domain.posture.PostureFeatureId

data class SelectablePostureModel(
    val name: String,
    @DrawableRes val logoRes: Int,
    val postureId: PostureFeatureId,
    val isEnabled: Boolean,
    val has3D: Boolean,
    val hasIA: Boolean,
    val isNew: Boolean,
    val showExampleButton: Boolean
)
