/*
 * Rebuilds this bottom sheet's navigation arguments from a Bundle by reading the required "params"
 * entry as PatientNavigationArgs. fromBundle either returns a complete args object or throws, so a
 * caller never gets a partial result.
 */
package com.dalletec.posture_editor_feature.ui.pdf

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import navigation.PatientNavigationArgs
import java.io.Serializable

data class PosturePdfGeneratorBottomSheetArgs(
    val params: PatientNavigationArgs
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PosturePdfGeneratorBottomSheetArgs {
      // The class loader is set before reading so that the stored PatientNavigationArgs can be
      // resolved to its class when the bundle is read.
      bundle.setClassLoader(PosturePdfGeneratorBottomSheetArgs::class.java.classLoader)
      val __params : PatientNavigationArgs?
      if (bundle.containsKey("params")) {
        if (Parcelable::class.java.isAssignableFrom(PatientNavigationArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(PatientNavigationArgs::class.java)) {
          __params = bundle.get("params") as PatientNavigationArgs?
        } else {
          throw UnsupportedOperationException(PatientNavigationArgs::class.java.toString() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null fails here, separately from a missing key.
        if (__params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return PosturePdfGeneratorBottomSheetArgs(__params)
    }
  }
}
