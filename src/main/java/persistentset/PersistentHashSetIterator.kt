/*
 * Walks a PersistentHashSet in insertion order by following each element's next link, and stops
 * after map.size elements instead of at a sentinel.
 */
package persistentset

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentHashSetIterator<E>(
    var next: Any?,
    val map: Map<E, Links>
) : Iterator<E> {
    var position = 0

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        // A lookup miss means the element's hash no longer finds it in the map, so iteration fails
        // fast.
        val current = next as E
        position++
        val links = map[current] ?: throw ConcurrentModificationException(
            "Hash code of an element ($current) has changed after it was added to the persistent set."
        )
        next = links.next
        return current
    }

    override fun hasNext() = position < map.size
}
