/*
 * Base class for iterators that walk one Array<Any> from index up to the exclusive limit.
 * Subclasses supply next(), and they reuse the instance through reset or setRange.
 */
package app.buffer

internal abstract class ArrayRangeIterator<K, V, T> : Iterator<T> {
    var buffer: Array<Any>
    var limit = 0
    var index = 0

    init {
        buffer = BufferNode.EMPTY.buffer
    }

    fun inRange(): Boolean {
        return index < limit
    }

    fun inBuffer(): Boolean {
        return index < buffer.size
    }

    fun reset(buffer: Array<Any>, limit: Int) {
        setRange(buffer, limit, 0)
    }

    fun setRange(buffer: Array<Any>, limit: Int, index: Int) {
        this.buffer = buffer
        this.limit = limit
        this.index = index
    }

    /**
     * The test uses limit, not buffer.size; inBuffer is the separate check against the array
     * length.
     */
    override fun hasNext(): Boolean {
        return inRange()
    }
}
