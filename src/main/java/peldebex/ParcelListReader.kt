/*
 * Reads count items one after another through the creator, appends them to list and returns index
 * plus count; a count of 0 adds nothing.
 */
package peldebex

import android.os.Parcel
import android.os.Parcelable

object ParcelListReader {
    /**
     * Reads count items written inline and adds them to list; returns the index after them.
     */
    fun <T> addFromParcel(creator: Parcelable.Creator<T>, parcel: Parcel, list: MutableList<T>, index: Int, count: Int): Int {
        repeat(count) {
            list.add(creator.createFromParcel(parcel))
        }
        return index + count
    }
}
