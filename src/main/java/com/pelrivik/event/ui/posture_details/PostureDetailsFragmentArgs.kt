/*
 * Rebuilds the posture details screen's navigation arguments from a Bundle. postureCardModel is
 * required: a missing key or a null value throws IllegalArgumentException, and a model class that
 * is neither Parcelable nor Serializable throws UnsupportedOperationException. isReference is
 * optional and falls back to false.
 */
package com.pelrivik.event.ui.posture_details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelrivik.event.domain.models.PostureCardModel
import java.io.Serializable

data class PostureDetailsFragmentArgs(
    val postureCardModel: PostureCardModel,
    val isReference: Boolean,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostureDetailsFragmentArgs {
            // Sets the class loader so the bundle can unmarshal the app's PostureCardModel class.
            bundle.setClassLoader(PostureDetailsFragmentArgs::class.java.classLoader)
            val __postureCardModel : PostureCardModel?
            if (bundle.containsKey("postureCardModel")) {
                // The check is on the class itself, not on the stored value, so PostureCardModel's
                // type alone decides which branch runs.
                if (Parcelable::class.java.isAssignableFrom(PostureCardModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(PostureCardModel::class.java)) {
                    __postureCardModel = bundle.get("postureCardModel") as PostureCardModel?
                } else {
                    throw UnsupportedOperationException(PostureCardModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__postureCardModel == null) {
                    throw IllegalArgumentException("Argument \"postureCardModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"postureCardModel\" is missing and does not have an android:defaultValue")
            }
            var __isReference : Boolean
            // An absent key gives false; for example, a bundle holding only postureCardModel
            // yields isReference = false.
            if (bundle.containsKey("isReference")) {
                __isReference = bundle.getBoolean("isReference")
            } else {
                __isReference = false
            }
            return PostureDetailsFragmentArgs(__postureCardModel, __isReference)
        }
    }
}
