/*
 * Lists body sides, each tied to a string resource and a drawable resource used to label and draw
 * it.
 */
package com.dalletec.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.dalletec.posture.R

enum class BodySide(@StringRes val textRes: Int, @DrawableRes val drawableRes: Int) {
    /**
     * NONE holds 0 for both, which Android treats as no resource, so it cannot be loaded.
     */
    NONE(0, 0),
    LEFT(R.string.body_side_left, R.drawable.posture_left_fill_outline),
    RIGHT(R.string.body_side_right, R.drawable.posture_right_fill_outline),
    ANTERIOR(R.string.body_side_anterior, R.drawable.posture_anterior_fill_outline),
    POSTERIOR(R.string.body_side_posterior, R.drawable.posture_posterior_fill_outline);

    companion object
}
