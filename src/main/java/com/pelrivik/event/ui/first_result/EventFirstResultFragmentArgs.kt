/*
 * Rebuilds the first-result screen's navigation arguments from a Bundle; both keys are optional,
 * so an absent key yields null instead of an error. fromBundle reads the model through Bundle.get
 * with a cast and the id through getString, then passes both to the constructor.
 */
package com.pelrivik.event.ui.first_result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalletec.domain.model.event.CreateEventModel
import java.io.Serializable

data class EventFirstResultFragmentArgs(
    val createEventModel: CreateEventModel? = null,
    val postureEventId: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventFirstResultFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable model
            // stored in the bundle can be unmarshalled with this module's classes.
            bundle.setClassLoader(EventFirstResultFragmentArgs::class.java.classLoader)
            val tmpCreateEventModel: CreateEventModel? =
                if (bundle.containsKey("createEventModel")) {
                    // This is a run-time type check: if the model type implements neither
                    // interface, a present key throws UnsupportedOperationException.
                    if (Parcelable::class.java.isAssignableFrom(CreateEventModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(CreateEventModel::class.java)) {
                        bundle.get("createEventModel") as CreateEventModel?
                    } else {
                        throw UnsupportedOperationException(CreateEventModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                }
            val tmpPostureEventId: String?
            if (bundle.containsKey("postureEventId")) {
                tmpPostureEventId = bundle.getString("postureEventId")
            } else {
                tmpPostureEventId = null
            }
            return EventFirstResultFragmentArgs(tmpCreateEventModel, tmpPostureEventId)
        }
    }
}
