/*
 * Wraps a before and an after PostureModel as navigation directions to the comparison result
 * action, with both models packed into a Bundle under fixed keys. getArguments decides at runtime
 * whether PostureModel can be stored as Parcelable or as Serializable and calls the matching
 * Bundle put. If it is neither, it throws UnsupportedOperationException.
 */
package com.pelrivik.comparison.ui.compare

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalletec.domain.posture.PostureModel
import com.dalletec.posture.R
import java.io.Serializable

data class ActionToComparisonResult(
    val postureBefore: PostureModel,
    val postureAfter: PostureModel
) : NavDirections {

    override fun getActionId(): Int = R.id.action_to_comparison_result

    override fun getArguments(): Bundle =
        Bundle().apply {
            // Parcelable is tested before Serializable, so a model type that implements both is
            // stored with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(PostureModel::class.java)) {
                putParcelable("postureBefore", postureBefore as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PostureModel::class.java)) {
                putSerializable("postureBefore", postureBefore as Serializable)
            } else {
                throw UnsupportedOperationException(
                    PostureModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The same check runs again for the second key, so an unsupported type throws here
            // only if the first branch somehow passed.
            if (Parcelable::class.java.isAssignableFrom(PostureModel::class.java)) {
                putParcelable("postureAfter", postureAfter as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PostureModel::class.java)) {
                putSerializable("postureAfter", postureAfter as Serializable)
            } else {
                throw UnsupportedOperationException(
                    PostureModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
}
