/*
 * Rebuilds the comparison screen's two navigation arguments, the earlier and the later posture,
 * from a Bundle. fromBundle reads postureBefore first and postureAfter second. It throws as soon
 * as a key is missing, holds null, or PostureModel is neither Parcelable nor Serializable, so a
 * returned instance holds two non-null postures.
 */
package com.pelrivik.comparison.ui.compare

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import posture.navigation.BundleUtils
import com.dalletec.domain.posture.PostureModel
import java.io.Serializable

data class ComparePosturesFragmentArgs(
    val postureBefore: PostureModel,
    val postureAfter: PostureModel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ComparePosturesFragmentArgs {
            // postureBefore's presence is tested through BundleUtils.containsKeyWithClassLoader,
            // given this class and the "bundle" name, while postureAfter below is tested with
            // Bundle.containsKey directly.
            val __postureBefore: PostureModel
            if (BundleUtils.containsKeyWithClassLoader(
                    bundle,
                    "bundle",
                    ComparePosturesFragmentArgs::class.java,
                    "postureBefore"
                )
            ) {
                // This checks PostureModel's declared class, not the stored value, so it gives the
                // same answer on every call and either always passes or always throws.
                if (!Parcelable::class.java.isAssignableFrom(PostureModel::class.java) && !Serializable::class.java.isAssignableFrom(
                        PostureModel::class.java
                    )
                ) {
                    throw UnsupportedOperationException(PostureModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A stored value of another type fails the cast with ClassCastException, while an
                // explicit null reaches the elvis branch and throws IllegalArgumentException
                // instead.
                __postureBefore = bundle["postureBefore"] as PostureModel? ?: run {
                    throw IllegalArgumentException("Argument \"postureBefore\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"postureBefore\" is missing and does not have an android:defaultValue")
            }

            val __postureAfter: PostureModel
            if (bundle.containsKey("postureAfter")) {
                if (!Parcelable::class.java.isAssignableFrom(PostureModel::class.java) && !Serializable::class.java.isAssignableFrom(
                        PostureModel::class.java
                    )
                ) {
                    throw UnsupportedOperationException(PostureModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                __postureAfter = bundle["postureAfter"] as PostureModel? ?: run {
                    throw IllegalArgumentException("Argument \"postureAfter\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"postureAfter\" is missing and does not have an android:defaultValue")
            }

            // The constructor is positional: the before posture goes first and the after posture
            // second.
            return ComparePosturesFragmentArgs(__postureBefore, __postureAfter)
        }
    }
}
