/*
 * Builds the bottom sheet's typed arguments from a Bundle and requires a non-null "params" entry.
 * fromBundle throws IllegalArgumentException when the key is absent or holds null. It throws
 * UnsupportedOperationException when the params type is neither Parcelable nor Serializable.
 */
package com.pelrivik.dynamic_model.ui.pdf

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import peldebex.PeldeBexPdfParams
import java.io.Serializable

data class DynamicPdfGeneratorBottomSheetArgs(
    val params: PeldeBexPdfParams
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DynamicPdfGeneratorBottomSheetArgs {
            // The class loader must be set before reading, so that a Parcelable value can be
            // unmarshalled into its class.
            bundle.setClassLoader(DynamicPdfGeneratorBottomSheetArgs::class.java.classLoader)
            val __params : PeldeBexPdfParams?
            if (bundle.containsKey("params")) {
                // This checks the declared params type, not the stored value; a stored value of
                // another type fails at the cast instead.
                if (Parcelable::class.java.isAssignableFrom(PeldeBexPdfParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(PeldeBexPdfParams::class.java)) {
                    __params = bundle.get("params") as PeldeBexPdfParams?
                } else {
                    throw UnsupportedOperationException(PeldeBexPdfParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return DynamicPdfGeneratorBottomSheetArgs(__params)
        }
    }
}
