/*
 * Packs a posture feature id and an optional list of dot names into a Parcel, so they can travel
 * in an arguments Bundle to the dot-selection dialog.
 */
package com.dalletec.presentation.custom.dialog.select_model_dots

import android.os.Parcel
import android.os.Parcelable
import com.dalletec.domain.posture.PostureFeatureId

class SelectModelDotsArgs(
    val featureId: PostureFeatureId,
    val dots: List<String?>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is written by name. createFromParcel must read the same two values in this
        // order.
        dest.writeString(featureId.name)
        dest.writeStringList(dots)
    }

    companion object CREATOR : Parcelable.Creator<SelectModelDotsArgs> {
        override fun createFromParcel(parcel: Parcel): SelectModelDotsArgs {
            return SelectModelDotsArgs(
                featureId = PostureFeatureId.valueOf(parcel.readString()!!),
                dots = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<SelectModelDotsArgs?> {
            return arrayOfNulls(size)
        }
    }
}
