/*
 * Builds the NavDirections that leave the side-by-side comparison for its result, carrying the
 * before and after postures in that order.
 */
package com.pelrivik.comparison.ui.compare

import androidx.navigation.NavDirections
import com.dalletec.domain.posture.PostureModel

/**
 * The actions that leave the side-by-side comparison.
 */
object ComparePosturesFragmentDirections {
    fun actionToComparisonResult(postureBefore: PostureModel, postureAfter: PostureModel): NavDirections =
        ActionToComparisonResult(postureBefore, postureAfter)
}
