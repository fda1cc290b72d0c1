/*
 * Holds the posture settings: two flags and an optional seed, parceled by hand.
 */
package app.event.model

import android.os.Parcel
import android.os.Parcelable

data class EventPostureConfigModel(
  val useIa: Boolean,
  val useNoise: Boolean,
  val seed: Int?
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Booleans are stored as ints, 1 for true and 0 for false.
    dest.writeInt(if (useIa) 1 else 0)
    dest.writeInt(if (useNoise) 1 else 0)
    // The nullable seed is written as a presence marker: seed 7 becomes 1 then 7, and null becomes
    // a single 0.
    seed?.let {
      dest.writeInt(1)
      dest.writeInt(it)
    }
      ?: dest.writeInt(0)
  }

  class Creator : Parcelable.Creator<EventPostureConfigModel> {
    override fun createFromParcel(parcel: Parcel): EventPostureConfigModel {
      // Kotlin evaluates the arguments left to right, so the marker is read before the seed value,
      // mirroring the write order.
      return EventPostureConfigModel(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<EventPostureConfigModel?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EventPostureConfigModel> = Creator()
  }
}
