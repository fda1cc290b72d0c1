/*
 * Holds an x value and a float value, packed into a Parcel as a Long followed by a Float.
 * createFromParcel must read them back in that same order, or both fields would be misread.
 */
package app.subscription.model

import android.os.Parcel
import android.os.Parcelable

data class EntryModel(
    val x: Long,
    val value: Float
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(x)
        parcel.writeFloat(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntryModel> {
        override fun createFromParcel(parcel: Parcel): EntryModel {
            return EntryModel(parcel.readLong(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<EntryModel?> {
            return arrayOfNulls(size)
        }
    }
}
