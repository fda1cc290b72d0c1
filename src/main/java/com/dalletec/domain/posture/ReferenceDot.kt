/*
 * Parcelable dot that refers to another dot by id, with a DotReference kind and a visibility flag;
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.dalletec.domain.posture

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ReferenceDot(
    override val id: String,
    val dotReferencedId: String,
    val dotReference: DotReference,
    val show: Boolean
) : Dot(id), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(dotReferencedId)
            // The enum is written by name and read back with valueOf, which throws on a name with
            // no matching constant.
            writeString(dotReference.name)
            // The flag is written as 1 or 0; reading treats any non-zero int as true.
            writeInt(if (show) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReferenceDot> {
        override fun createFromParcel(parcel: Parcel) = ReferenceDot(
            parcel.readString()!!,
            parcel.readString()!!,
            DotReference.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ReferenceDot?>(size)
    }
}
