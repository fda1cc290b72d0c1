/*
 * Implements an immutable set that remembers insertion order by threading a doubly linked list
 * through the values of a PersistentHashMap. Each element maps to Links naming its previous and
 * next element, first and last mark the ends, and TrieNode.EMPTY stands for a missing neighbour.
 * add and remove return new sets and leave this one unchanged, rewriting only the entries of the
 * element and its neighbours. Iteration follows the next links starting from first.
 */
package persistentset

import persistentcollection.PersistentSet
import persistentmap.PersistentHashMap
import trie.TrieNode

class PersistentHashSet<E>(
    val first: Any?,
    val last: Any?,
    val hashMap: PersistentHashMap<E, Links>
) : AbstractSet<E>(), PersistentSet<E> {

    override val size: Int get() = hashMap.size

    override fun contains(element: E): Boolean = hashMap.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentHashSetIterator(first, hashMap)

    override fun add(element: E): PersistentSet<E> {
        if (hashMap.containsKey(element)) {
            return this
        } else if (isEmpty()) {
            val newMap = hashMap.put(element, Links())
            return PersistentHashSet(element, element, newMap)
        } else {
            // Update last element
            val last = this.last as E
            val lastLinks = hashMap[last]!!
            // For example, adding c to [a, b] rewrites b with next = c, stores c with previous =
            // b, and makes c the new last.
            val newMap = hashMap.put(last, Links(previous = lastLinks.previous, next = element))
                .put(element, Links(previous = last))
            return PersistentHashSet(first = first, last = element, newMap)
        }
    }

    override fun remove(element: E): PersistentSet<E> {
        val links = hashMap[element] ?: return this

        // Remove the element from the underlying trie and rebuild the map when the root changed
        var map = hashMap
        val root = map.root
        // A null element uses hash code 0.
        val removalHashCode = element?.hashCode() ?: 0
        val newRoot = root.remove(removalHashCode, element, 0)
        if (map.root !== newRoot) {
            map = if (newRoot == null) PersistentHashMap.EMPTY else PersistentHashMap(newRoot, map.size - 1)
        }

        // Change previous and next of the elements that are touching it
        val empty = TrieNode.EMPTY
        // Removing b from [a, b, c] sets a.next to c here and c.previous to a below, while first
        // and last stay as they were.
        if (links.previous !== empty) {
            val previousLinks = map[links.previous as E]!!
            map = map.put(links.previous as E, Links(previous = previousLinks.previous, next = links.next))
        }
        if (links.next !== empty) {
            val nextLinks = map[links.next as E]!!
            map = map.put(links.next as E, Links(previous = links.previous, next = nextLinks.next))
        }

        // Move first/last when the removed element was at an end
        var newFirst = if (links.previous === empty) links.next else first
        // Removing the only element sets both ends to TrieNode.EMPTY, the same markers EMPTY uses.
        var newLast = if (links.next === empty) links.previous else last
        return PersistentHashSet(newFirst, newLast, map)
    }

    companion object {
        @JvmField
        val EMPTY = PersistentHashSet<Any?>(TrieNode.EMPTY, TrieNode.EMPTY, PersistentHashMap.EMPTY)
    }
}
