/*
 * Bundles the video duration with the detected jumps as the leap result, parcelled as the
 * duration, then a jump count, then each jump in LeapModel's own format.
 */
package com.dalletec.domain.dynamic.analysis.leap

import android.os.Parcel
import android.os.Parcelable
import app.subscription.model.DynamicResult

data class LeapResultModel(
    val duration: Long,
    val jumps: List<LeapModel>
) : DynamicResult {
    /**
     * createFromParcel relies on this order: the duration, the count, then that many jumps.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(duration)
        parcel.writeInt(jumps.size)
        jumps.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LeapResultModel> {
        override fun createFromParcel(parcel: Parcel) = LeapResultModel(
            duration = parcel.readLong(),
            jumps = List(parcel.readInt()) { LeapModel.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<LeapResultModel>(size)
    }
}
