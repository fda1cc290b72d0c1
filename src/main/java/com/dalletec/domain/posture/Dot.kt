/*
 * Describes a named dot with an optional example image id and a skeleton point that defaults to
 * (-1, -1). It also flattens the dot to a Parcel and rebuilds it.
 */
package com.dalletec.domain.posture

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
open class Dot(
    open val id: String,
    val name: String = "-",
    val imageExample: Int? = null,
    val skeleton: PointF = PointF(-1f, -1f),
) : Parcelable {

    /**
     * The order is id, name, image flag and optional image, then skeleton, and createFromParcel
     * must read in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A presence flag precedes the optional image id
        if (imageExample == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageExample)
        }
        parcel.writeParcelable(skeleton, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Dot> {
        override fun createFromParcel(parcel: Parcel): Dot = Dot(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readParcelable<PointF>(Dot::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<Dot?> = arrayOfNulls(size)
    }
}
