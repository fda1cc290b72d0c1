/*
 * Builds posture comparison arguments from a Bundle, with both fields optional. A missing key
 * yields null, and a present key is cast after its model class passes a Parcelable or Serializable
 * check.
 */
package posture.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import java.io.Serializable

data class PostureComparisonActivityArgs(
    val patient: Patient? = null,
    val postureModel: PostureModel? = null
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostureComparisonActivityArgs {
            val __patient : Patient?
            if (BundleUtils.containsKeyWithClassLoader(bundle, "bundle", PostureComparisonActivityArgs::class.java, "patient")) {
                // This tests the class, not the value, so it gives the same result on every call
                // and throws before anything is read.
                if (Parcelable::class.java.isAssignableFrom(Patient::class.java) ||
                    Serializable::class.java.isAssignableFrom(Patient::class.java)
                ) {
                    // A key stored with null gives null; a value of another type makes the cast
                    // throw ClassCastException.
                    __patient = bundle.get("patient") as Patient?
                } else {
                    throw UnsupportedOperationException(
                        "${Patient::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __patient = null
            }
            val __postureModel : PostureModel?
            if (bundle.containsKey("postureModel")) {
                if (Parcelable::class.java.isAssignableFrom(PostureModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(PostureModel::class.java)
                ) {
                    __postureModel = bundle.get("postureModel") as PostureModel?
                } else {
                    throw UnsupportedOperationException(
                        "${PostureModel::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __postureModel = null
            }
            return PostureComparisonActivityArgs(__patient, __postureModel)
        }
    }
}
