/*
 * Carries the posture feature a dot selection belongs to, the chosen dots, and whether all dots
 * were selected.
 */
package com.dalletec.presentation.custom.dialog.select_model_dots

import com.dalletec.domain.posture.PostureFeatureId

data class PostureSelectedDotsResult(
    val postureFeatureId: PostureFeatureId,
    val dotsSelected: List<String?>?,
    val allDotsSelected: Boolean
)
