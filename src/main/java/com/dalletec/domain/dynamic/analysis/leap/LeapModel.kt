/*
 * Holds one detected jump: its label, formatted description rows, take-off, peak and landing
 * timestamps, and height in centimetres, written to and read from a Parcel by hand.
 */
package com.dalletec.domain.dynamic.analysis.leap

import android.os.Parcel
import android.os.Parcelable
import app.subscription.model.DescriptionModel

data class LeapModel(
    val label: String,
    val descriptions: List<DescriptionModel>,
    val takeOffTimestamp: Long,
    val jumpTimestamp: Long,
    val landingTimestamp: Long,
    val height: Float
) : Parcelable {
    /**
     * The field order must match createFromParcel exactly, and descriptions are written as a count
     * followed by each item so the reader knows how many to read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeInt(descriptions.size)
        descriptions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeLong(takeOffTimestamp)
        parcel.writeLong(jumpTimestamp)
        parcel.writeLong(landingTimestamp)
        parcel.writeFloat(height)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LeapModel> {
        /**
         * Reads fields back in the exact write order, rebuilding the description list from its
         * stored count.
         */
        override fun createFromParcel(parcel: Parcel) = LeapModel(
            parcel.readString()!!,
            List(parcel.readInt()) { DescriptionModel.CREATOR.createFromParcel(parcel) },
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readFloat(),
        )

        override fun newArray(size: Int) = arrayOfNulls<LeapModel>(size)
    }
}
