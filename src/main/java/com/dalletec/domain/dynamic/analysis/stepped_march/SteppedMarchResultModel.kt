/*
 * Holds the stepped-march result for the left and right foot, each optional, and carries it
 * through an Android Parcel. Each foot is written as a presence int and then its WalkRunFootModel
 * data, and CREATOR reads them back left then right, so both methods must change together.
 */
package com.dalletec.domain.dynamic.analysis.stepped_march

import android.os.Parcel
import android.os.Parcelable

import app.subscription.model.DynamicResult

data class SteppedMarchResultModel(
    val leftFoot: WalkRunFootModel?,
    val rightFoot: WalkRunFootModel?
) : DynamicResult {
    override fun describeContents() = 0

    // Each foot is written as a presence flag followed by its own parcel data.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (leftFoot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            leftFoot.writeToParcel(parcel, flags)
        }
        if (rightFoot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rightFoot.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<SteppedMarchResultModel> {
        /**
         * Kotlin evaluates these arguments in order, so the left flag and data are read before the
         * right. A 0 flag yields null without reading any foot data.
         */
        override fun createFromParcel(parcel: Parcel) = SteppedMarchResultModel(
            if (parcel.readInt() == 0) null else WalkRunFootModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) WalkRunFootModel.CREATOR.createFromParcel(parcel) else null)

        override fun newArray(size: Int) = arrayOfNulls<SteppedMarchResultModel>(size)
    }
}
