/*
 * Carries the two ids and the posture config across a Parcel by hand: writeToParcel writes the
 * event id, then the posture-event id, then the config's own fields, and CREATOR reads them back
 * in that same order, so the two must change together.
 */
package eventposture

import android.os.Parcel
import android.os.Parcelable
import app.event.model.EventPostureConfigModel

/**
 * The event and event-posture a posture editor session answers, with the event's posture config.
 */
data class EventPostureIds(
    val eventId: String,
    val postureEventId: String,
    val config: EventPostureConfigModel,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventId)
        dest.writeString(postureEventId)
        config.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventPostureIds> = object : Parcelable.Creator<EventPostureIds> {
            // Reads in write order; a null id in the parcel throws at the !! instead of building
            // an instance without it.
            override fun createFromParcel(parcel: Parcel): EventPostureIds = EventPostureIds(
                parcel.readString()!!,
                parcel.readString()!!,
                EventPostureConfigModel.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<EventPostureIds?> = arrayOfNulls(size)
        }
    }
}
