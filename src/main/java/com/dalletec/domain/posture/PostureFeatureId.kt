/*
 * Lists the posture feature identifiers and maps a stored string back to one, falling back to
 * FREE_MODE.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
enum class PostureFeatureId {
    LEFT_SIDE_SITTING_VIEW,
    LEFT_SIDE_VIEW,
    PHOTO_GONIOMETER,
    POSTERIOR_VIEW,
    RIGHT_SIDE_SITTING_VIEW,
    RIGHT_SIDE_VIEW,
    ANTERIOR_VIEW,
    FREE_MODE,
    LEFT_SIDE_SITTING_VIEW_V2,
    LEFT_SIDE_VIEW_V2,
    POSTERIOR_VIEW_V2,
    RIGHT_SIDE_SITTING_VIEW_V2,
    RIGHT_SIDE_VIEW_V2,
    ANTERIOR_VIEW_V2;

    companion object {
        /**
         * The match is exact and case-sensitive on the constant name, so "left_side_view" or any
         * unknown id gives FREE_MODE.
         */
        fun fromPostureId(postureId: String): PostureFeatureId {
            return values().firstOrNull { it.name == postureId } ?: FREE_MODE
        }
    }
}
