/*
 * Holds two points and a centimetres-per-pixel scale; the defaults (two fresh PointF and a scale
 * of 0) make an instance that hasDots reports as empty. It is Parcelable, and the write and read
 * order must match.
 */
package com.dalletec.domain.posture

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dalletec.domain.commons.extensions.isOrigin

@Keep
data class SegmentsMeasure(
    val firstDot: PointF = PointF(),
    val secondDot: PointF = PointF(),
    val centimetersPerPixel: Float = 0F
) : Parcelable {
    /**
     * True only when isOrigin is false for at least one point and the scale is non-zero, so points
     * set with a scale of 0 still give false.
     */
    fun hasDots() =
        (!firstDot.isOrigin() || !secondDot.isOrigin()) && centimetersPerPixel != 0F

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeParcelable(firstDot, flags)
        writeParcelable(secondDot, flags)
        writeFloat(centimetersPerPixel)
    }

    companion object CREATOR : Parcelable.Creator<SegmentsMeasure> {
        /**
         * Points are read with this class's loader and asserted non-null, so a null point in the
         * parcel throws.
         */
        override fun createFromParcel(parcel: Parcel) = SegmentsMeasure(
            parcel.readParcelable<PointF>(SegmentsMeasure::class.java.classLoader)!!,
            parcel.readParcelable<PointF>(SegmentsMeasure::class.java.classLoader)!!,
            parcel.readFloat()
        )

        override fun newArray(size: Int) = arrayOfNulls<SegmentsMeasure?>(size)
    }
}
