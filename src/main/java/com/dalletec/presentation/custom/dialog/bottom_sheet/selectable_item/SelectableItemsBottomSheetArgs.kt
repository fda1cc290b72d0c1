/*
 * Converts the string picker's required params argument between a Bundle and a typed value.
 * fromBundle rejects missing or null params with IllegalArgumentException.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.selectable_item

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

public data class SelectableItemsBottomSheetArgs(
  public val params: SelectableItemParams
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SelectableItemsBottomSheetArgs {
      // Sets the class loader so the stored SelectableItemParams can be unmarshalled.
      bundle.setClassLoader(SelectableItemsBottomSheetArgs::class.java.classLoader)
      val __params : SelectableItemParams?
      if (bundle.containsKey("params")) {
        // SelectableItemParams is Parcelable, so the value is read by a direct cast.
        if (Parcelable::class.java.isAssignableFrom(SelectableItemParams::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectableItemParams::class.java)) {
          __params = bundle.get("params") as SelectableItemParams?
        } else {
          throw UnsupportedOperationException(SelectableItemParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default, so the caller's bundle must carry params under that key, for
        // example one built by toBundle.
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return SelectableItemsBottomSheetArgs(__params)
    }
  }

  // The bundle that fromBundle reads back.
  public fun toBundle(): Bundle = Bundle().apply { putParcelable("params", params) }
}
