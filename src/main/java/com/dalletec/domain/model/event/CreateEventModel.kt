/*
 * Wraps one EventFirstResultModel so it can travel through an Android Parcel, writing and reading
 * it with that model's own parcel methods.
 */
package com.dalletec.domain.model.event

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.event.model.EventFirstResultModel

@Keep
data class CreateEventModel(
    val result: EventFirstResultModel,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        result.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<CreateEventModel> {
        /**
         * Reads the wrapped result from the parcel's current position, mirroring writeToParcel,
         * which writes nothing else.
         */
        override fun createFromParcel(parcel: Parcel): CreateEventModel {
            return CreateEventModel(
                result = EventFirstResultModel.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<CreateEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
