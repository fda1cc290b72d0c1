/*
 * Maps posture feature ids and risk labels to Android drawable, string and color resource ids for
 * display. The feature mappers pair each original view with its _V2 counterpart: the pair shares
 * one icon but gets different full drawables. The risk mappers cover every RiskLabel with a text,
 * a light 200-shade color and a stronger 500-shade color.
 */
package com.dalletec.domain.commons.extensions

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.RiskLabel
import com.dalletec.posture.R

/**
 * Returns null for ids that have no view icon, such as PHOTO_GONIOMETER and FREE_MODE, so callers
 * must handle the null case.
 */
@DrawableRes
fun PostureFeatureId.featureIconRes(): Int? {
    return when (this) {
        PostureFeatureId.ANTERIOR_VIEW, PostureFeatureId.ANTERIOR_VIEW_V2 -> R.drawable.ic_feature_anterior
        PostureFeatureId.LEFT_SIDE_SITTING_VIEW, PostureFeatureId.LEFT_SIDE_SITTING_VIEW_V2 -> R.drawable.ic_feature_left_side_sitting
        PostureFeatureId.LEFT_SIDE_VIEW, PostureFeatureId.LEFT_SIDE_VIEW_V2 -> R.drawable.ic_feature_left_side
        PostureFeatureId.POSTERIOR_VIEW, PostureFeatureId.POSTERIOR_VIEW_V2 -> R.drawable.ic_feature_posterior
        PostureFeatureId.RIGHT_SIDE_SITTING_VIEW, PostureFeatureId.RIGHT_SIDE_SITTING_VIEW_V2 -> R.drawable.ic_feature_right_side_sitting
        PostureFeatureId.RIGHT_SIDE_VIEW, PostureFeatureId.RIGHT_SIDE_VIEW_V2 -> R.drawable.ic_feature_right_side
        else -> null
    }
}

/**
 * The when has no else branch, so adding a new PostureFeatureId constant stops compilation until
 * it is mapped here.
 */
@DrawableRes
fun PostureFeatureId.featureDrawableRes(): Int {
    return when (this) {
        // PHOTO_GONIOMETER and FREE_MODE share one drawable.
        PostureFeatureId.PHOTO_GONIOMETER, PostureFeatureId.FREE_MODE -> R.drawable.posture_angle
        PostureFeatureId.ANTERIOR_VIEW -> R.drawable.posture_anterior_view
        PostureFeatureId.LEFT_SIDE_SITTING_VIEW -> R.drawable.site_label
        PostureFeatureId.LEFT_SIDE_VIEW -> R.drawable.posture_lateral_left_view
        PostureFeatureId.POSTERIOR_VIEW -> R.drawable.posture_posterior_view
        PostureFeatureId.RIGHT_SIDE_SITTING_VIEW -> R.drawable.sitd_label
        PostureFeatureId.RIGHT_SIDE_VIEW -> R.drawable.posture_lateral_right_view

        // V2 ids use the fill-outline drawables instead of the originals above.
        PostureFeatureId.LEFT_SIDE_SITTING_VIEW_V2 -> R.drawable.posture_sitting_left_fill_outline
        PostureFeatureId.LEFT_SIDE_VIEW_V2 -> R.drawable.posture_left_fill_outline
        PostureFeatureId.POSTERIOR_VIEW_V2 -> R.drawable.posture_posterior_fill_outline
        PostureFeatureId.RIGHT_SIDE_SITTING_VIEW_V2 -> R.drawable.posture_sitting_right_fill_outline
        PostureFeatureId.RIGHT_SIDE_VIEW_V2 -> R.drawable.posture_right_fill_outline
        PostureFeatureId.ANTERIOR_VIEW_V2 -> R.drawable.posture_anterior_fill_outline
    }
}

/**
 * Exhaustive over RiskLabel, so every label resolves to text.
 */
@StringRes
fun RiskLabel.riskLabelTextRes(): Int {
    return when (this) {
        RiskLabel.NONE -> R.string.common_none
        RiskLabel.NORMAL -> R.string.common_normal
        RiskLabel.MEDIUM -> R.string.common_mid
        RiskLabel.HIGH -> R.string.common_high
    }
}


/**
 * Paler 200 shades of the hues that riskLabelColorRes uses at 500; NONE is white in both, so it
 * looks the same in either variant.
 */
@ColorRes
fun RiskLabel.riskLabelLightColorRes(): Int {
    return when (this) {
        RiskLabel.NONE -> R.color.md_white_1000
        RiskLabel.NORMAL -> R.color.md_green_200
        RiskLabel.MEDIUM -> R.color.md_orange_200
        RiskLabel.HIGH -> R.color.md_red_200
    }
}

@ColorRes
fun RiskLabel.riskLabelColorRes(): Int {
    return when (this) {
        RiskLabel.NONE -> R.color.md_white_1000
        RiskLabel.NORMAL -> R.color.md_green_500
        RiskLabel.MEDIUM -> R.color.md_orange_500
        RiskLabel.HIGH -> R.color.md_red_500
    }
}
