/*
 * Screen state: the card to show, plus a postureManager that stays null until it is loaded.
 */
package com.pelrivik.event.ui.posture_details

import com.pelrivik.event.domain.models.PostureCardModel
import com.dalletec.domain.posture.PostureEvaluator

data class PostureDetailsUiState(
    val postureCardModel: PostureCardModel,
    val postureManager: PostureEvaluator? = null,
)
