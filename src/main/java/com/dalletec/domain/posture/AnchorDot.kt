/*
 * Describes a dot that lists the ids of the dots it refers to, and parcels only its id and that
 * list.
 */
package com.dalletec.domain.posture

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AnchorDot(
    override val id: String,
    val dotReferencesId: List<String>
) : Dot(id) {

    /**
     * Name, image and skeleton are not written, so a restored AnchorDot gets Dot's defaults for
     * them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(dotReferencesId)
    }

    companion object CREATOR : Parcelable.Creator<AnchorDot> {
        override fun createFromParcel(parcel: Parcel): AnchorDot {
            return AnchorDot(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<AnchorDot?> {
            return arrayOfNulls(size)
        }
    }
}
