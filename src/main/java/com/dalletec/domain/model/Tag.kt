/*
 * Pairs a text label with an Int color and makes the pair Parcelable, writing the label and then
 * the color.
 */
package com.dalletec.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Tag(val label: String, val color: Int) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(label)
		parcel.writeInt(color)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Tag> {
		/**
		 * The label is asserted non-null, so a null string in that slot throws.
		 */
		override fun createFromParcel(parcel: Parcel): Tag {
			return Tag(
					parcel.readString()!!,
					parcel.readInt())
		}

		override fun newArray(size: Int): Array<Tag?> {
			return arrayOfNulls(size)
		}
	}

}
