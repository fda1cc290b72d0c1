/*
 * Carries a position and two integer lists between Android components as a Parcelable.
 * writeToParcel writes the position, then each list as its size followed by its elements, and
 * ParcelCreator reads them back in that same order, so both sides must change together.
 */
package com.pelrivik.dynamic_model.ui.params

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShareDynamicParams(
    val currentPosition: Int,
    val componentsPos: List<Int>,
    val dynamicMethodComponentsPos: List<Int>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For position 3, componentsPos [1, 2] and an empty dynamicMethodComponentsPos, the parcel
     * holds 3, 2, 1, 2, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(currentPosition)
            writeInt(componentsPos.size)
            for (item in componentsPos) {
                writeInt(item)
            }
            writeInt(dynamicMethodComponentsPos.size)
            for (item in dynamicMethodComponentsPos) {
                writeInt(item)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android parcel framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShareDynamicParams> = ParcelCreator()

    }

    class ParcelCreator : Parcelable.Creator<ShareDynamicParams> {
        override fun createFromParcel(parcel: Parcel): ShareDynamicParams {
            val position = parcel.readInt()

            // The first size-prefixed list read becomes componentsPos and the second becomes
            // dynamicMethodComponentsPos, matching the write order.
            val dynamicSize = parcel.readInt()
            val dynamicPosture = arrayListOf<Int>()
            for (i in 0 until dynamicSize) {
                dynamicPosture.add(parcel.readInt())
            }

            val size = parcel.readInt()
            val markers = arrayListOf<Int>()
            for (index in 0 until size) {
                markers.add(parcel.readInt())
            }
            return ShareDynamicParams(position, dynamicPosture, markers)
        }

        override fun newArray(size: Int): Array<ShareDynamicParams?> {
            return arrayOfNulls(size)
        }
    }
}
