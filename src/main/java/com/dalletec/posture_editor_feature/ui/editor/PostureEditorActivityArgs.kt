/*
 * Rebuilds the editor activity's navigation arguments from a Bundle. A missing or null params
 * entry throws instead of falling back to a default.
 */
package com.dalletec.posture_editor_feature.ui.editor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalletec.posture_editor_feature.ui.params.PostureParams
import java.io.Serializable

data class PostureEditorActivityArgs(
    val params: PostureParams
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostureEditorActivityArgs {
            // Sets the bundle's class loader so that PostureParams can be resolved when the bundle
            // reads the entry.
            bundle.classLoader = PostureEditorActivityArgs::class.java.classLoader
            val __params : PostureParams?
            if (bundle.containsKey("params")) {
                // This check only confirms that PostureParams can be stored in a bundle. The value
                // itself is then read untyped and cast.
                if (Parcelable::class.java.isAssignableFrom(PostureParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(PostureParams::class.java)) {
                    // A key that is present but holds null is rejected just like a missing key,
                    // with its own message.
                    __params = bundle.get("params") as PostureParams?
                    if (__params == null) {
                        throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${PostureParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return PostureEditorActivityArgs(__params)
        }
    }
}
