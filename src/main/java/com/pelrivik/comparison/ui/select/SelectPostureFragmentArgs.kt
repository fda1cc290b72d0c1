/*
 * Holds the posture-selection navigation arguments, a Patient and an isBefore flag, and rebuilds
 * them from a Bundle. fromBundle requires both keys and throws IllegalArgumentException when
 * either is missing or when patient is null, so a successful call always yields a complete
 * instance.
 */
package com.pelrivik.comparison.ui.select

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalletec.domain.model.Patient
import java.io.Serializable

public data class SelectPostureFragmentArgs(
    public val patient: Patient,
    public val isBefore: Boolean
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SelectPostureFragmentArgs {
            // The class loader must be set before reading, so that the stored Patient can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(SelectPostureFragmentArgs::class.java.classLoader)
            val __patient : Patient?
            if (bundle.containsKey("patient")) {
                // Patient is checked at runtime to be Parcelable or Serializable, and
                // UnsupportedOperationException is thrown otherwise.
                if (Parcelable::class.java.isAssignableFrom(Patient::class.java) ||
                            Serializable::class.java.isAssignableFrom(Patient::class.java)) {
                    __patient = bundle.get("patient") as Patient?
                } else {
                    throw UnsupportedOperationException(Patient::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null is rejected separately from a key that is
                // missing.
                if (__patient == null) {
                    throw IllegalArgumentException("Argument \"patient\" is marked as non-null but was passed a null value.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"patient\" is missing and does not have an android:defaultValue")
            }

            val __isBefore : Boolean
            if (bundle.containsKey("isBefore")) {
                // getBoolean runs only after containsKey succeeds, so a missing flag throws
                // instead of silently becoming false.
                __isBefore = bundle.getBoolean("isBefore")
            } else {
                throw IllegalArgumentException("Required argument \"isBefore\" is missing and does not have an android:defaultValue")
            }

            return SelectPostureFragmentArgs(__patient, __isBefore)
        }
    }
}
