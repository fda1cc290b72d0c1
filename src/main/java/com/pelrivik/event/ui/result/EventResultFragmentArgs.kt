/*
 * Rebuilds the one required posture argument for the event result screen from a Bundle. Instead of
 * returning a partial object, it throws when the key is missing, the value is null, or the model
 * type cannot be stored in a Bundle.
 */
package com.pelrivik.event.ui.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalletec.domain.model.event.EventPostureModel
import java.io.Serializable
import posture.navigation.BundleUtils

data class EventResultFragmentArgs(
    val postureModel: EventPostureModel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventResultFragmentArgs {
            // Declared without a value: one branch assigns it and the other throws, so it is
            // always set by the return, and the null check below lets it pass as non-null.
            val __postureModel : EventPostureModel?
            if (BundleUtils.containsKeyWithClassLoader(bundle, "bundle", EventResultFragmentArgs::class.java,"postureModel")) {
                // Checked before reading, so a model type that is neither Parcelable nor
                // Serializable fails at once with UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(EventPostureModel::class.java) &&
                    !Serializable::class.java.isAssignableFrom(EventPostureModel::class.java)
                ) {
                    throw java.lang.UnsupportedOperationException(EventPostureModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Bundle.get is untyped, so the value is cast to the nullable model; a stored
                // value of another type would throw ClassCastException here.
                __postureModel = bundle.get("postureModel") as EventPostureModel?
                if (__postureModel == null) {
                    throw java.lang.IllegalArgumentException("Argument \"postureModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default value, so a missing key is an error rather than a
                // null.
                throw java.lang.IllegalArgumentException("Required argument \"postureModel\" is missing and does not have an android:defaultValue")
            }
            return EventResultFragmentArgs(__postureModel)
        }
    }
}
