/*
 * Pairs a name with a key and implements Parcelable by hand. writeToParcel writes name, then key,
 * and OptionKeyCreator reads them back in that same order, so the two methods must change
 * together.
 */
package com.dalletec.presentation.custom.views.lateral_options

import android.os.Parcel
import android.os.Parcelable

data class OptionKey(
    val name: String,
    val key: String

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(key)
    }

    companion object {
        @JvmField
        val CREATOR = OptionKeyCreator()
    }

    class OptionKeyCreator: Parcelable.Creator<OptionKey> {
        override fun createFromParcel(parcel: Parcel): OptionKey {
            // Both fields are non-null, so a null string read from the parcel throws here.
            return OptionKey(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OptionKey?> {
            return arrayOfNulls(size)
        }

    }
}
