/*
 * Holds reference dot positions together with the container size they were measured in, and
 * parcels both by hand.
 */
package app.event.model

import android.os.Parcel
import android.os.Parcelable
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition

data class EventPostureReferenceModel(val containerSize: SizeF, val dotsPosition: List<DotPosition>) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order: container size, then the dot count, then each dot. createFromParcel reads them back
     * in this same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            containerSize.writeToParcel(this, flags)
            // the list is written as its size followed by each item
            writeInt(dotsPosition.size)
            for (item in dotsPosition) {
                item.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<EventPostureReferenceModel> {
        override fun createFromParcel(parcel: Parcel): EventPostureReferenceModel {
            val containerSize = SizeF.CREATOR.createFromParcel(parcel)
            // The count decides how many dots are read. With 3, exactly three DotPosition records
            // follow; a wrong count shifts every later read.
            val size = parcel.readInt()
            val dotsPosition = ArrayList<DotPosition>(size)
            repeat(size) {
                dotsPosition.add(DotPosition.CREATOR.createFromParcel(parcel))
            }
            return EventPostureReferenceModel(containerSize, dotsPosition)
        }

        override fun newArray(size: Int): Array<EventPostureReferenceModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventPostureReferenceModel> = Creator()
    }
}
