/*
 * Carries one detected squat change between Android components as a Parcelable: a title, a
 * description, its SquatState.SquatChange kind and an image file. writeToParcel and the nested
 * creator must use the same field order, because the parcel holds the values by position only.
 */
package com.dalletec.domain.dynamic.analysis.squat

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class SquatChangeModel(
    val title: String,
    val description: String,
    val squatChange: SquatState.SquatChange,
    val imageFile: File
) : Parcelable {
    class SquatChangeModelCreator: Parcelable.Creator<SquatChangeModel> {
        /**
         * Reads the fields back in writeToParcel's order. The !! calls throw if a string comes
         * back null, and valueOf throws if the stored name matches no SquatChange constant.
         */
        override fun createFromParcel(parcel: Parcel): SquatChangeModel {
            return SquatChangeModel(
                parcel.readString()!!,
                parcel.readString()!!,
                SquatState.SquatChange.valueOf(parcel.readString()!!),
                parcel.readSerializable() as File,
            )
        }

        override fun newArray(size: Int): Array<SquatChangeModel?> {
            return Array(size, {null})
        }
    }
    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<SquatChangeModel> = SquatChangeModelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        // The enum is stored by its name rather than its ordinal, so valueOf can resolve it on
        // read.
        out.writeString(squatChange.name)
        out.writeSerializable(imageFile)
    }
}
