/*
 * Pairs a dot position with its score and parcels them as the position's own data followed by the
 * score as a float.
 */
package app.event.model

import android.os.Parcel
import android.os.Parcelable
import com.dalletec.domain.posture.DotPosition

data class  ScoreDotPositionModel(val dotPosition: DotPosition, val score: Float) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ScoreDotPositionModel> {
        /**
         * Reads in the order writeToParcel writes: position first, then score.
         */
        override fun createFromParcel(parcel: Parcel): ScoreDotPositionModel {
            return ScoreDotPositionModel(
                DotPosition.CREATOR.createFromParcel(parcel),
                parcel.readFloat())
        }

        override fun newArray(size: Int): Array<ScoreDotPositionModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            dotPosition.writeToParcel(this, flags)
            writeFloat(score)
        }
    }
}
