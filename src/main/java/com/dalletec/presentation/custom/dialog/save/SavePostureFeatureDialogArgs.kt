/*
 * Rebuilds the required PostureModel argument from a Bundle for the posture save dialog.
 * fromBundle accepts the "postureModel" entry only if it exists, the model type can be stored in a
 * Bundle, and the value is non-null. Any other case throws instead of returning an args object
 * with a missing model.
 */
package com.dalletec.presentation.custom.dialog.save

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalletec.domain.posture.PostureModel
import java.io.Serializable

data class SavePostureFeatureDialogArgs(
    val postureModel: PostureModel,
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SavePostureFeatureDialogArgs {
            // The class loader must be set before the get call so that a parcelled PostureModel
            // can be read back with this app's classes.
            bundle.setClassLoader(SavePostureFeatureDialogArgs::class.java.classLoader)
            val __postureModel : PostureModel?
            if (bundle.containsKey("postureModel")) {
                // The check is on the declared model class, not on the stored value, so it gives
                // the same result on every call.
                if (Parcelable::class.java.isAssignableFrom(PostureModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(PostureModel::class.java)) {
                    __postureModel = bundle.get("postureModel") as PostureModel?
                } else {
                    throw UnsupportedOperationException(PostureModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // An explicit null under the key is treated as an error, just like an absent key.
                if (__postureModel == null) {
                    throw IllegalArgumentException("Argument \"postureModel\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"postureModel\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return SavePostureFeatureDialogArgs(__postureModel)
        }
    }
}
