/*
 * Describes one posture step of an event, with its reference, optional result and config, and
 * turns it into and back from an Android Parcel. writeToParcel and createFromParcel must keep the
 * same field order, since a Parcel holds values by position with no field names.
 */
package com.dalletec.domain.model.event

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.event.model.EventPostureConfigModel
import app.event.model.EventPostureReferenceModel
import app.event.model.EventResultModel
import com.dalletec.domain.posture.PostureFeatureId

@Keep
data class EventPostureModel(
    val id: String,
    val featureId: PostureFeatureId,
    val title: String,
    val imageUrl: String,
    val completed: Boolean,
    val reference: EventPostureReferenceModel,
    val result: EventResultModel?,
    val config: EventPostureConfigModel,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The enum is stored by name, so valueOf in createFromParcel throws if the name is not a
        // PostureFeatureId constant.
        out.writeString(featureId.name)
        out.writeString(title)
        out.writeString(imageUrl)
        out.writeInt(if (completed) 1 else 0)
        reference.writeToParcel(out, flags)
        // A 1 or 0 flag comes before the nullable result, so the reader knows whether result data
        // sits before config.
        if (result != null) {
            out.writeInt(1)
            result.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        config.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<EventPostureModel> {
        override fun createFromParcel(parcel: Parcel): EventPostureModel {
            return EventPostureModel(
                id = parcel.readString()!!,
                featureId = PostureFeatureId.valueOf(parcel.readString()!!),
                title = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                completed = parcel.readInt() != 0,
                reference = EventPostureReferenceModel.CREATOR.createFromParcel(parcel),
                result = if (parcel.readInt() == 0) null else EventResultModel.CREATOR.createFromParcel(parcel),
                config = EventPostureConfigModel.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<EventPostureModel?> {
            return arrayOfNulls(size)
        }
    }
}
