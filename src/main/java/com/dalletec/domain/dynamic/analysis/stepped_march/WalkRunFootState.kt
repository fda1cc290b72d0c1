/*
 * Holds one foot entry: a description, optional period and classification states, and an image
 * file. It parcels these field by field. createFromParcel must read in the same order
 * writeToParcel writes: the string, then two flag-guarded enum names, then the serialized File.
 */
package com.dalletec.domain.dynamic.analysis.stepped_march

import android.os.Parcel
import android.os.Parcelable

import java.io.File

data class WalkRunFootState(
    val description: String,
    val period: PeriodState?,
    val classification: ClassificationState?,
    val imageFile: File
): Parcelable {
    override fun describeContents() = 0

    // Nullable enums are written as a presence flag followed by the constant name.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        if (period == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(period.name)
        }
        if (classification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(classification.name)
        }
        // File is Serializable, so it goes through Java serialization, and readSerializable's
        // result is cast back to File.
        parcel.writeSerializable(imageFile)
    }

    companion object CREATOR: Parcelable.Creator<WalkRunFootState> {
        /**
         * readString()!! throws if the description slot held null. The two flag checks mean the
         * same thing despite their inverted form: 0 means absent.
         */
        override fun createFromParcel(parcel: Parcel) = WalkRunFootState(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else PeriodState.valueOf(parcel.readString()!!),
            if (parcel.readInt() != 0) ClassificationState.valueOf(parcel.readString()!!) else null,
            parcel.readSerializable() as File)
        override fun newArray(size: Int) = arrayOfNulls<WalkRunFootState>(size)
    }
}
