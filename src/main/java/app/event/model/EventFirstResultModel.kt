/*
 * Carries the first result of an event posture, made Parcelable by hand. It holds scored and raw
 * user dot positions, the container size, a total label with its position, and the posture itself.
 * A Parcel is read sequentially, so writeToParcel and Creator.createFromParcel must handle the
 * fields in exactly the same order. Each list is stored as a count followed by its items.
 */
package app.event.model

import android.os.Parcel
import android.os.Parcelable
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.event.EventPostureModel
import com.dalletec.domain.posture.DotPosition

data class EventFirstResultModel(
        val notice: String?,
        val userDotsPositionsResult: List<ScoreDotPositionModel>,
        val userDotsPosition: List<DotPosition>,
        val containerSize: SizeF,
        val total: String,
        val totalPosition: Float,
        val postureEvent: EventPostureModel
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null notice is written as null and read back as null by readString.
        dest.writeString(notice)
        // lists are written as their size followed by each item
        dest.writeInt(userDotsPositionsResult.size)
        for (item in userDotsPositionsResult) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(userDotsPosition.size)
        for (item in userDotsPosition) {
            item.writeToParcel(dest, flags)
        }
        // Nested models write their fields inline, so the Creator must read them back through each
        // type's own CREATOR, in the same position.
        containerSize.writeToParcel(dest, flags)
        dest.writeString(total)
        dest.writeFloat(totalPosition)
        postureEvent.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<EventFirstResultModel> {
        override fun createFromParcel(parcel: Parcel): EventFirstResultModel {
            val notice = parcel.readString()
            val resultsSize = parcel.readInt()
            val userDotsPositionsResult = ArrayList<ScoreDotPositionModel>(resultsSize)
            // A count of 0 yields an empty list and reads nothing further for that list.
            repeat(resultsSize) {
                userDotsPositionsResult.add(ScoreDotPositionModel.CREATOR.createFromParcel(parcel))
            }
            val positionsSize = parcel.readInt()
            val userDotsPosition = ArrayList<DotPosition>(positionsSize)
            repeat(positionsSize) {
                userDotsPosition.add(DotPosition.CREATOR.createFromParcel(parcel))
            }
            val containerSize = SizeF.CREATOR.createFromParcel(parcel)
            // The !! throws if the string read at this position is null, for example when the
            // write and read orders have drifted apart.
            val total = parcel.readString()!!
            val totalPosition = parcel.readFloat()
            val postureEvent = EventPostureModel.CREATOR.createFromParcel(parcel)
            return EventFirstResultModel(
                notice, userDotsPositionsResult, userDotsPosition, containerSize, total, totalPosition, postureEvent
            )
        }

        override fun newArray(size: Int): Array<EventFirstResultModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventFirstResultModel> = Creator()
    }
}
