/*
 * Wraps one foot's ordered list of WalkRunFootState entries. It parcels the list as a count
 * followed by each entry, so CREATOR can rebuild a list of the same length and order.
 */
package com.dalletec.domain.dynamic.analysis.stepped_march

import android.os.Parcel
import android.os.Parcelable

data class WalkRunFootModel(
    val states: List<WalkRunFootState>
) : Parcelable {
    override fun describeContents() = 0

    // The list is written as its size followed by each state's parcel data.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(states.size)
        for (state in states) {
            state.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<WalkRunFootModel> {
        override fun createFromParcel(parcel: Parcel): WalkRunFootModel {
            val count = parcel.readInt()
            // The count presizes the list. A count of 0 yields an empty model without reading any
            // entry.
            val states = ArrayList<WalkRunFootState>(count)
            for (i in 0 until count) {
                states += WalkRunFootState.CREATOR.createFromParcel(parcel)
            }
            return WalkRunFootModel(states)
        }

        override fun newArray(size: Int) = arrayOfNulls<WalkRunFootModel>(size)
    }
}
