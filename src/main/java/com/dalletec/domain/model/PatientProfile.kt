/*
 * Holds optional patient profile details and encodes them for Android Parcels. Nullable strings
 * are written directly, while gender, stature and dateOfBirth are each preceded by an int flag, 0
 * for null and 1 for present, since primitive reads cannot return null. Patient embeds this
 * encoding inside its own parcel.
 */
package com.dalletec.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PatientProfile(
    val workplace: String? = null,
    val phoneNumber: String? = null,
    val gender: Gender? = null,
    val address: String? = null,
    val stature: Float? = null,
    val dateOfBirth: Long? = null,
    val additionalInformation: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatientProfile> = object : Parcelable.Creator<PatientProfile> {
            // Mirrors writeToParcel field for field; a 0 flag skips reading the value, and gender
            // is rebuilt with Gender.valueOf from its stored name, which throws if no constant has
            // that name.
            override fun createFromParcel(parcel: Parcel) = PatientProfile(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<PatientProfile?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.workplace)
        dest.writeString(this.phoneNumber)
        if (this.gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.gender.name)
        }
        dest.writeString(this.address)

        // Example: stature 172.5 writes 1 then 172.5, while a null stature writes only 0, so the
        // reader takes one int and moves on.
        if (this.stature == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(this.stature.toFloat())
        }
        if (this.dateOfBirth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.dateOfBirth.toLong())
        }
        dest.writeString(this.additionalInformation)
    }
}
