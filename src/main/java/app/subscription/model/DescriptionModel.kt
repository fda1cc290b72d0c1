/*
 * Carries a label and a content string that Android can pass between components through a Parcel.
 * createFromParcel reads the two strings in the same order that writeToParcel writes them, and a
 * null read throws from the non-null assertion.
 */
package app.subscription.model

import android.os.Parcel
import android.os.Parcelable

data class DescriptionModel(
    val label: String,
    val content: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DescriptionModel> {
        override fun createFromParcel(parcel: Parcel): DescriptionModel {
            return DescriptionModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DescriptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
