/*
 * Parcelable pair of a ruler's division count and a video duration, from which the duration of
 * each division is derived.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class VideoParams(
    val maxRulerDivisionValue: Int,
    val videoDuration: Long,
) : Parcelable {

    /**
     * Integer division, computed on construction and never parcelled: 1000 over 3 gives 333, and a
     * zero count throws ArithmeticException.
     */
    val rulerDivisionDuration = videoDuration / maxRulerDivisionValue

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(maxRulerDivisionValue)
        out.writeLong(videoDuration)
    }

    class VideoParamsCreator : Parcelable.Creator<VideoParams> {
        override fun createFromParcel(parcel: Parcel) = VideoParams(
            parcel.readInt(),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<VideoParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = VideoParamsCreator()
    }
}
