/*
 * Carries a URL with its creation and expiry times as Long values and makes it Parcelable. Fields
 * go in and come out in one order: URL, creation, expiry.
 */
package com.dalletec.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class QuizLinkModel(val url: String,
						 val dateCreatedUtc: Long,
						 val dateToExpiredUtc: Long) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(url)
		parcel.writeLong(dateCreatedUtc)
		parcel.writeLong(dateToExpiredUtc)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<QuizLinkModel> {
		override fun createFromParcel(parcel: Parcel): QuizLinkModel {
			// The non-null assertion throws if the parcel holds a null string where the URL should
			// be.
			return QuizLinkModel(
					parcel.readString()!!,
					parcel.readLong(),
					parcel.readLong())
		}

		override fun newArray(size: Int): Array<QuizLinkModel?> {
			return arrayOfNulls(size)
		}
	}
}
