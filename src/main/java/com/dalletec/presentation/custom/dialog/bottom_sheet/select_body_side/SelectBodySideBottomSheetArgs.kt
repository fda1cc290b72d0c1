/*
 * Reads the body-side sheet's required params argument back out of a Bundle. It throws rather than
 * return a partial result.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_side

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

public data class SelectBodySideBottomSheetArgs(
  public val params: SelectBodiesSidesParams
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SelectBodySideBottomSheetArgs {
      // Sets the class loader so the parcelable value can be unmarshalled into this app's classes.
      bundle.setClassLoader(SelectBodySideBottomSheetArgs::class.java.classLoader)
      val __params : SelectBodiesSidesParams?
      if (bundle.containsKey("params")) {
        // SelectBodiesSidesParams is Parcelable, so this check passes and the stored value is cast
        // directly.
        if (Parcelable::class.java.isAssignableFrom(SelectBodiesSidesParams::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectBodiesSidesParams::class.java)) {
          __params = bundle.get("params") as SelectBodiesSidesParams?
        } else {
          throw UnsupportedOperationException(SelectBodiesSidesParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, both with
        // IllegalArgumentException.
        if (__params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return SelectBodySideBottomSheetArgs(__params)
    }
  }
}
