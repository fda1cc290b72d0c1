/*
 * Parcelable data pairing a name and a color resource id with a list of EntryModel entries, so the
 * group can be written to an Android Parcel and rebuilt from it.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import app.subscription.model.EntryModel

data class AnglesModel(
    val name: String,
    @param:ColorRes val colorRes: Int,
    val entries: List<EntryModel>
) :
    Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. readString()!! throws if the name
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        // The list is stored as its size followed by each entry
        List(parcel.readInt()) { EntryModel.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Each entry writes itself through its own writeToParcel, so the reading side must use
     * EntryModel.CREATOR with the same layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(colorRes)
        parcel.writeInt(entries.size)
        for (entry in entries) {
            entry.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AnglesModel> {
        override fun createFromParcel(parcel: Parcel): AnglesModel = AnglesModel(parcel)

        override fun newArray(size: Int): Array<out AnglesModel?> =
            arrayOfNulls(size)
    }

}
