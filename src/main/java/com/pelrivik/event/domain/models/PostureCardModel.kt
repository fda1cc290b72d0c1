/*
 * Carries one posture card's dot positions, scores, container sizes, image URL, color and legend
 * across Android Parcel boundaries. writeToParcel and CREATOR must handle the fields in the same
 * order. createList expects a leading Int count followed by that many parcelables.
 */
package com.pelrivik.event.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.event.model.ScoreDotPositionModel
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotColor
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureFeatureId
import peldebex.ParcelListWriter

@Keep
data class PostureCardModel(
  val dotsPosition: List<DotPosition>,
  val userDotsPositionsResult: List<ScoreDotPositionModel>,
  val userDotsPosition: List<DotPosition>,
  val featureId: PostureFeatureId,
  val userContainerSizeF: SizeF,
  val containerSizeF: SizeF,
  val imageUrl: String,
  val dotColor: DotColor,
  val legend: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    writeList(dotsPosition, out, flags)
    writeList(userDotsPositionsResult, out, flags)
    writeList(userDotsPosition, out, flags)
    // Enums are written by name and read back through valueOf, which throws
    // IllegalArgumentException for a name it does not know.
    out.writeString(featureId.name)
    out.writeParcelable(userContainerSizeF, flags)
    out.writeParcelable(containerSizeF, flags)
    out.writeString(imageUrl)
    out.writeString(dotColor.name)
    out.writeString(legend)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PostureCardModel> = object : Parcelable.Creator<PostureCardModel> {
      // Fields are read in exactly the write order above. Each !! throws NullPointerException if a
      // null was read.
      override fun createFromParcel(parcel: Parcel) = PostureCardModel(
        createList(parcel),
        createList(parcel),
        createList(parcel),
        PostureFeatureId.valueOf(parcel.readString()!!),
        parcel.readParcelable(PostureCardModel::class.java.classLoader)!!,
        parcel.readParcelable(PostureCardModel::class.java.classLoader)!!,
        parcel.readString()!!,
        DotColor.valueOf(parcel.readString()!!),
        parcel.readString()!!
      )

      override fun newArray(size: Int) = arrayOfNulls<PostureCardModel>(size)
    }

    inline fun <reified T : Parcelable?> createList(parcel: Parcel): List<T> {
      // The leading Int sets the list size, and each element is read as non-null, so a null entry
      // fails.
      return MutableList(parcel.readInt()) {
        parcel.readParcelable<T>(PostureCardModel::class.java.classLoader)!!
      }
    }

    fun writeList(list: List<Parcelable?>, parcel: Parcel, flags: Int) {
      // Each item returned by ParcelListWriter.writeList is written as a parcelable, matching the
      // element reads in createList.
      ParcelListWriter.writeList(list, parcel).forEach {
        parcel.writeParcelable(it, flags)
      }
    }
  }
}
