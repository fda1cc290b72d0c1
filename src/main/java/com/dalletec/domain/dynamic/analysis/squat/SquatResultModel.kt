/*
 * Wraps the list of squat change models as a DynamicResult that can be parceled. On write, the
 * list goes to ParcelListWriter and each element that the returned iterator yields is written in
 * turn. On read, the creator takes a count first and fills a list through ParcelListReader until
 * that count is reached.
 */
package com.dalletec.domain.dynamic.analysis.squat

import android.os.Parcel
import android.os.Parcelable
import app.subscription.model.DynamicResult
import peldebex.ParcelListReader
import peldebex.ParcelListWriter

data class SquatResultModel(
    val changes: List<SquatChangeModel>,
) : DynamicResult, Parcelable {


    class SquatResultModelCreator : Parcelable.Creator<SquatResultModel> {
        override fun createFromParcel(parcel: Parcel): SquatResultModel {
            val size = parcel.readInt()
            val changes = ArrayList<SquatChangeModel>(size)
            var n = 0
            // addFromParcel returns the updated count, and the loop ends only when that count
            // equals the size read above. A size of 0 gives an empty list.
            while (n != size)
                n = ParcelListReader.addFromParcel(SquatChangeModel.CREATOR, parcel, changes, n, 1)
            return SquatResultModel(changes)
        }

        override fun newArray(size: Int): Array<SquatResultModel?> {
            return Array(size, { null })
        }
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<SquatResultModel> = SquatResultModelCreator()
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val iterator = ParcelListWriter.writeList(changes, out)
        while (iterator.hasNext())
            (iterator.next() as SquatChangeModel).writeToParcel(out, flags)
    }
}
