/*
 * Parcelable feedback record holding user identity, occupation, an optional reason, a score, free
 * text and device details. It is flattened into a Parcel field by field and rebuilt in the same
 * order. The nullable reason and date are preceded by an int flag so that null can be told apart
 * when reading. Nullable strings go straight through writeString.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.domain.model.Occupation

data class FeedbackModel(
    var id: String,
    val userId: String,
    val userEmail: String,
    var userName: String,
    val occupation: Occupation,
    val reason: FeedbackReason?,
    val score: Int,
    val extraInfo: String,
    val appVersion: String?,
    val date: Long?,
    val deviceManufacture: String,
    val deviceModel: String,
    val osVersion: String,
    val answered: Boolean,
    val imageName: String?
) : Parcelable {

    /**
     * Must read the same types in the same order as writeToParcel, since a mismatch shifts every
     * later field. Enums are rebuilt with valueOf on their stored name, which throws if the name
     * is unknown.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Occupation.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else FeedbackReason.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(userEmail)
        parcel.writeString(userName)
        parcel.writeString(occupation.name)

        // Flag 0 means null and nothing follows. Flag 1 means the name follows, matching the check
        // in the constructor.
        if (reason == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(reason.name)
        }

        parcel.writeInt(score)
        parcel.writeString(extraInfo)
        parcel.writeString(appVersion)

        if (date == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(date)
        }

        parcel.writeString(deviceManufacture)
        parcel.writeString(deviceModel)
        parcel.writeString(osVersion)
        // Booleans are stored as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (answered) 1 else 0)
        parcel.writeString(imageName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FeedbackModel> {
        override fun createFromParcel(parcel: Parcel): FeedbackModel = FeedbackModel(parcel)

        override fun newArray(size: Int): Array<out FeedbackModel?> = arrayOfNulls(size)
    }
}
