/*
 * Pairs a dot id with a screen point and makes the pair Parcelable. writeToParcel and the creator
 * handle the two fields in the same order, so an instance survives a round trip through a Parcel.
 */
package com.dalletec.domain.posture

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DotPosition(
    val dotId: String,
    val pointF: PointF
) : Parcelable {

    class DotPositionCreator : Parcelable.Creator<DotPosition> {

        override fun newArray(size: Int): Array<DotPosition?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the id and then the point, matching the write order; the `!!` makes a missing
         * value throw rather than produce a null field.
         */
        override fun createFromParcel(parcel: Parcel): DotPosition {
            val dotId: String = parcel.readString()!!
            val point: PointF = parcel.readParcelable<PointF>(DotPosition::class.java.classLoader)!!
            return DotPosition(dotId, point)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dotId)
        out.writeParcelable(pointF, flags)
    }

    companion object {
        @JvmField
        val CREATOR = DotPositionCreator()
    }
}
