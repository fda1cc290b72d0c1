/*
 * Wraps a replaceable object array, with one shared empty instance.
 */
package app.collections

class ArrayStore<E>(
    size: Int,
    var values: Array<Any?>
) {
    companion object {
        val EMPTY = ArrayStore<Nothing>(0, arrayOf())
    }
}
