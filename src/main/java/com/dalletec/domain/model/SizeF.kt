/*
 * Stores a width and height as floats, reports their ratio and writes both into a Parcel, width
 * first.
 */
package com.dalletec.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SizeF(val width: Float = 0f,
			val height: Float = 0f) : Parcelable {
	/**
	 * Width divided by height, so 4f and 2f give 2f. Float division by a zero height gives
	 * infinity, or NaN when both are zero.
	 */
	fun aspectRatio(): Float {
		return width / height
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeFloat(width)
		parcel.writeFloat(height)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SizeF> {
		override fun createFromParcel(parcel: Parcel): SizeF {
			return SizeF(
					parcel.readFloat(),
					parcel.readFloat())
		}

		override fun newArray(size: Int): Array<SizeF?> {
			return arrayOfNulls(size)
		}
	}

}
