/*
 * Rebuilds the dialog's two posture arguments from a Bundle and rejects any bundle where either is
 * missing or null. fromBundle reads "postureBefore" and then "postureAfter" by the same steps and
 * passes both to the constructor. It keeps no state between calls.
 */
package com.pelrivik.comparison.ui.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalletec.domain.posture.PostureModel
import java.io.Serializable

data class ComparisonResultDialogArgs(
        val postureBefore: PostureModel,
        val postureAfter: PostureModel
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ComparisonResultDialogArgs {
            // The class loader is set before any read so the bundle can resolve the app's own
            // Parcelable or Serializable classes when it unpacks them.
            bundle.setClassLoader(ComparisonResultDialogArgs::class.java.getClassLoader())
            val __postureBefore : PostureModel?
            if (bundle.containsKey("postureBefore")) {
                // The check looks at PostureModel's class, not at the stored value, so it gives
                // the same answer on every call; if the type were neither, every call would throw
                // here.
                if (Parcelable::class.java.isAssignableFrom(PostureModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(PostureModel::class.java)) {
                    __postureBefore = bundle.get("postureBefore") as PostureModel?
                } else {
                    throw UnsupportedOperationException(PostureModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected just like a missing key, only
                // with a different message.
                if (__postureBefore == null) {
                    throw IllegalArgumentException("Argument \"postureBefore\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"postureBefore\" is missing and does not have an android:defaultValue")
            }
            // The steps repeat those for postureBefore, which is checked first, so when both keys
            // are missing the error names postureBefore.
            val __postureAfter : PostureModel?
            if (bundle.containsKey("postureAfter")) {
                if (Parcelable::class.java.isAssignableFrom(PostureModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(PostureModel::class.java)) {
                    __postureAfter = bundle.get("postureAfter") as PostureModel?
                } else {
                    throw UnsupportedOperationException(PostureModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__postureAfter == null) {
                    throw IllegalArgumentException("Argument \"postureAfter\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"postureAfter\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here, because every other path above throws.
            return ComparisonResultDialogArgs(__postureBefore, __postureAfter)
        }
    }
}
