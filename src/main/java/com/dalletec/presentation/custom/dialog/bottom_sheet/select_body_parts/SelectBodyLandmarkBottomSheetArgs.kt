/*
 * Reads the sheet's single required argument from a Bundle under the key "params". It fails with
 * an exception when that argument is missing, null or of a type that cannot be stored in a Bundle.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class SelectBodyLandmarkBottomSheetArgs(
    val params: SelectBodyPartsParams,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectBodyLandmarkBottomSheetArgs {
            // Sets the class loader so the Bundle can unmarshal the parcelable params with this
            // app's classes.
            bundle.setClassLoader(SelectBodyLandmarkBottomSheetArgs::class.java.classLoader)
            val __params : SelectBodyPartsParams?
            if (bundle.containsKey("params")) {
                // The check is on the declared class, and SelectBodyPartsParams is Parcelable, so
                // this branch is always taken.
                if (Parcelable::class.java.isAssignableFrom(SelectBodyPartsParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelectBodyPartsParams::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException.
                    __params = bundle.get("params") as SelectBodyPartsParams?
                } else {
                    throw UnsupportedOperationException(SelectBodyPartsParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return SelectBodyLandmarkBottomSheetArgs(__params)
        }
    }
}
