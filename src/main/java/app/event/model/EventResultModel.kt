/*
 * Carries one event result between Android components as a Parcelable. It holds three lists of dot
 * positions, a list of score points, the container size, and the total and rank figures.
 * writeToParcel writes each list as a size followed by its items and then the scalar fields, and
 * CREATOR reads them back in exactly that order, so a change to one side must be mirrored on the
 * other.
 */
package app.event.model

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition

data class EventResultModel(
    val userDotsPositionsResult: List<ScoreDotPositionModel>,
    val userDotsPosition: List<DotPosition>,
    val averageDotsPosition: List<DotPosition>,
    val averageUsersScore: List<PointF>,
    val containerSize: SizeF,
    val total: String,
    val totalPosition: Float,
    val rank: String,
    val rankPosition: Int,
    val totalUsers: Int
) : Parcelable {
    /**
     * Reading is positional, with no field markers. Each list's size read from the parcel decides
     * how many items follow, so a size of 0 yields an empty list.
     */
    companion object CREATOR : Parcelable.Creator<EventResultModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): EventResultModel {
            return parcel.run {
                val userDotsPositionsResultSize = readInt()
                val userDotsPositionsResult = ArrayList<ScoreDotPositionModel>(userDotsPositionsResultSize)
                repeat(userDotsPositionsResultSize) {
                    userDotsPositionsResult.add(ScoreDotPositionModel.CREATOR.createFromParcel(this))
                }
                val userDotsPositionSize = readInt()
                val userDotsPosition = ArrayList<DotPosition>(userDotsPositionSize)
                repeat(userDotsPositionSize) {
                    userDotsPosition.add(DotPosition.CREATOR.createFromParcel(this))
                }
                val averageDotsPositionSize = readInt()
                val averageDotsPosition = ArrayList<DotPosition>(averageDotsPositionSize)
                repeat(averageDotsPositionSize) {
                    averageDotsPosition.add(DotPosition.CREATOR.createFromParcel(this))
                }
                // Points are stored with their class name and kept as read
                val averageUsersScoreSize = readInt()
                val averageUsersScore = ArrayList<PointF?>(averageUsersScoreSize)
                repeat(averageUsersScoreSize) {
                    // The class loader of EventResultModel is used to find the point class named
                    // in the parcel.
                    averageUsersScore.add(readParcelable(EventResultModel::class.java.classLoader))
                }
                val containerSize = SizeF.CREATOR.createFromParcel(this)
                // total and totalPosition are read before the constructor call, and the remaining
                // reads happen inside its argument list. Kotlin evaluates that list left to right,
                // so rank, rankPosition and totalUsers still come off the parcel in write order.
                val r = readString()
                val readFloat1 = readFloat()
                // A null string read for total or rank throws NullPointerException here.
                return EventResultModel(
                    userDotsPositionsResult,
                    userDotsPosition,
                    averageDotsPosition,
                    averageUsersScore as List<PointF>,
                    containerSize,
                    total = r!!,
                    totalPosition = readFloat1,
                    rank = readString()!!,
                    rankPosition = readInt(),
                    totalUsers = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<EventResultModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    /**
     * Mirrors createFromParcel: each list is written as its size and then its items, PointF
     * entries go through writeParcelable with their class name, and the size and scalar fields
     * follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(userDotsPositionsResult.size)
            userDotsPositionsResult.forEach { it.writeToParcel(this, flags) }
            writeInt(userDotsPosition.size)
            userDotsPosition.forEach { it.writeToParcel(this, flags) }
            writeInt(averageDotsPosition.size)
            averageDotsPosition.forEach { it.writeToParcel(this, flags) }
            writeInt(averageUsersScore.size)
            averageUsersScore.forEach { writeParcelable(it, flags) }
            containerSize.writeToParcel(this, flags)
            writeString(total)
            writeFloat(totalPosition)
            writeString(rank)
            writeInt(rankPosition)
            writeInt(totalUsers)
        }
    }
}
