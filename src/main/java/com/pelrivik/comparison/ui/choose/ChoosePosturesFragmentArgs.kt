/*
 * Navigation arguments for the posture-choosing screen: an optional patient and an optional
 * starting posture. Each one is null when its key is missing from the bundle.
 */
package com.pelrivik.comparison.ui.choose

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel

data class ChoosePosturesFragmentArgs(val patient: Patient? = null, val postureModel: PostureModel? = null) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): ChoosePosturesFragmentArgs {
      // Set first so that the parcelables unpack with this app's classes.
      bundle.classLoader = ChoosePosturesFragmentArgs::class.java.classLoader
      return ChoosePosturesFragmentArgs(
        if (bundle.containsKey("patient")) bundle["patient"] as Patient? else null,
        if (bundle.containsKey("postureModel")) bundle["postureModel"] as PostureModel? else null
      )
    }
  }

}
