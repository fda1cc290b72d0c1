/*
 * Navigation direction to the comparison destination. It carries the before and after postures as
 * parcelables under the keys "postureBefore" and "postureAfter".
 */
package com.pelrivik.comparison.ui.choose

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalletec.domain.posture.PostureModel
import com.dalletec.posture.R

data class ActionToComparison(val postureBefore: PostureModel, val postureAfter: PostureModel) : NavDirections {
  override fun getActionId(): Int = R.id.action_to_comparison

  override fun getArguments(): Bundle =
    Bundle().apply {
      putParcelable("postureBefore", this@ActionToComparison.postureBefore)
      putParcelable("postureAfter", this@ActionToComparison.postureAfter)
    }
}
