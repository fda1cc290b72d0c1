/*
 * Only the size is written, so the caller must write every item from the iterator, in order.
 */
package peldebex

import android.os.Parcel

object ParcelListWriter {
    /**
     * Writes the size of list and returns an iterator over its items, which the caller writes.
     */
    fun <T> writeList(list: List<T>, parcel: Parcel): Iterator<T> {
        parcel.writeInt(list.size)
        return list.iterator()
    }
}
