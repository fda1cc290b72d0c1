/*
 * Defines a patient record that can travel through Android Parcels. writeToParcel writes the
 * fields in declaration order, and CREATOR reads them back in that same order, so the two must
 * change together. Defaults give a new record a generated id, the current time for both
 * timestamps, and flags set to sync and to download the face.
 */
package com.dalletec.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils
import com.dalletec.domain.commons.extensions.getNowMillis

@Keep
data class Patient(
    val id: String = GeneralUtils.randomUuidNoDashes(),
    val deleted: Boolean = false,
    val name: String = "",
    val email: String? = null,
    val faceFilename: String = "",
    val profile: PatientProfile = PatientProfile(),
    val dateCreated: Long = getNowMillis(),
    val dateUpdated: Long = getNowMillis(),
    val shouldSync: Boolean = true,
    val shouldDelete: Boolean = false,
    val shouldDownloadFace: Boolean = true
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Patient> = object : Parcelable.Creator<Patient> {
            // Booleans come back from ints, where any nonzero value is true; the !! reads rely on
            // id, name and faceFilename having been written from non-null fields.
            override fun createFromParcel(parcel: Parcel) = Patient(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                PatientProfile.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Patient?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeInt(if (this.deleted) 1 else 0)
        dest.writeString(this.name)
        dest.writeString(this.email)
        dest.writeString(this.faceFilename)
        // The profile writes into this same parcel rather than as a separate parcelable, so
        // CREATOR reads it directly with PatientProfile.CREATOR.
        this.profile.writeToParcel(dest, flags)
        dest.writeLong(this.dateCreated)
        dest.writeLong(this.dateUpdated)
        dest.writeInt(if (this.shouldSync) 1 else 0)
        dest.writeInt(if (this.shouldDelete) 1 else 0)
        dest.writeInt(if (this.shouldDownloadFace) 1 else 0)
    }
}
