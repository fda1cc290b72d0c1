/*
 * Carries a frame's description, time text and file across Android parcels: writeToParcel writes
 * the two strings and then the file as a Serializable, and the CREATOR reads them back in that
 * same order, so the two must change together.
 */
package peldebex

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class DynamicFrame (val description: String, val time: String, val file: File) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicFrame> = DynamicFrameCreator()
    }

    class DynamicFrameCreator : Parcelable.Creator<DynamicFrame> {
        override fun createFromParcel(parcel: Parcel): DynamicFrame {
            // A null string read here throws at the !! assertion instead of producing a frame.
            return DynamicFrame(parcel.readString()!!, parcel.readString()!!, parcel.readSerializable() as File)
        }

        override fun newArray(size: Int): Array<DynamicFrame?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(time)
        out.writeSerializable(file)
    }
}
