/*
 * Rebuilds the share dialog's navigation arguments from a Bundle. A missing or null params entry
 * throws instead of returning, so callers get either a complete ShareDynamicDialogArgs or an
 * exception.
 */
package com.pelrivik.dynamic_model.ui.share_dynamic

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelrivik.dynamic_model.ui.params.ShareDynamicParams
import java.io.Serializable
import posture.navigation.BundleUtils

data class ShareDynamicDialogArgs(
    val params: ShareDynamicParams
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareDynamicDialogArgs {
            val __params : ShareDynamicParams?
            if (BundleUtils.containsKeyWithClassLoader(bundle = bundle, bundleIdentifier = "bundle", classToCheck = ShareDynamicDialogArgs::class.java ,key = "params")) {
                // This test depends only on the ShareDynamicParams class, so its result is the
                // same on every call. A stored value of another type makes the cast throw
                // ClassCastException rather than give null.
                if (Parcelable::class.java.isAssignableFrom(ShareDynamicParams::class.java) || Serializable::class.java.isAssignableFrom(
                        ShareDynamicParams::class.java)) {
                    __params =
                            bundle.get("params") as ShareDynamicParams?
                } else {
                    throw UnsupportedOperationException(ShareDynamicParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, apart from the
                // missing-key error below, so the constructor only ever receives a non-null value.
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return ShareDynamicDialogArgs(__params)
        }
    }
}
