/*
 * Holds the one required DynamicModel argument of a navigation destination and rebuilds it from a
 * Bundle. fromBundle reads the "dynamicModel" key and throws if the key is absent, if the model
 * type cannot be stored in a Bundle, or if the stored value is null; it builds the args object
 * only after all three checks pass.
 */
package com.dalletec.presentation.custom.dialog.save

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalletec.domain.posture.dynamic.DynamicModel
import java.io.Serializable

data class SaveDynamicFeatureDialogArgs(
    val dynamicModel: DynamicModel,
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SaveDynamicFeatureDialogArgs {
            // The class loader is set before reading so that a Parcelable model can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(SaveDynamicFeatureDialogArgs::class.java.classLoader)
            val __dynamicModel : DynamicModel?
            if (bundle.containsKey("dynamicModel")) {
                // The type check comes before the read, so a model type that is neither Parcelable
                // nor Serializable fails with UnsupportedOperationException whenever the key is
                // present.
                if (Parcelable::class.java.isAssignableFrom(DynamicModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(DynamicModel::class.java)) {
                    __dynamicModel = bundle.get("dynamicModel") as DynamicModel?
                } else {
                    throw UnsupportedOperationException(DynamicModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gives a different IllegalArgumentException
                // message from a missing key.
                if (__dynamicModel == null) {
                    throw IllegalArgumentException("Argument \"dynamicModel\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dynamicModel\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return SaveDynamicFeatureDialogArgs(__dynamicModel)
        }
    }
}
