/*
 * Holds a zoom state (a scale factor, a translation point, a container size and three integer
 * offsets) and flattens it to a Parcel. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order, because Parcel data carries no field names.
 */
package com.dalletec.domain.model.zoom

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dalletec.domain.model.SizeF

@Keep
data class ZoomConfig(
    val zoomPercentage: Float = 1f,
    val translation: PointF = PointF(),
    val containerSizeF: SizeF = SizeF(),
    val xOffset: Int = 0,
    val yTopOffset: Int = 0,
    val yBottomOffset: Int = 0,
) : Parcelable {
    /**
     * Values are written in constructor order and read back by position, so reordering either side
     * shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(zoomPercentage)
        parcel.writeParcelable(translation, flags)
        // The size is written in place rather than through writeParcelable, so no class name comes
        // before it and the reader must call SizeF.CREATOR directly.
        containerSizeF.writeToParcel(parcel, flags)
        parcel.writeInt(xOffset)
        parcel.writeInt(yTopOffset)
        parcel.writeInt(yBottomOffset)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZoomConfig> {
        override fun createFromParcel(parcel: Parcel): ZoomConfig {
            return ZoomConfig(
                parcel.readFloat(),
                parcel.readParcelable<PointF>(ZoomConfig::class.java.classLoader) as PointF,
                SizeF.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ZoomConfig?> {
            return arrayOfNulls(size)
        }
    }
}
