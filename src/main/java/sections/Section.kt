/*
 * Holds the items in the order they were added. items exposes that same list as read-only, so
 * every change goes through add or remove, and each of those fires onChanged.
 */
package sections

import adapter.Item

/**
 * A group of items shown together in an ItemAdapter; adds and removes show up in the adapter at
 * once.
 */
open class Section {

    private val children = mutableListOf<Item<*>>()

    // Set by the adapter that shows this section.
    internal var onChanged: (() -> Unit)? = null

    internal val items: List<Item<*>>
        get() = children

    fun add(item: Item<*>) {
        children.add(item)
        onChanged?.invoke()
    }

    fun remove(item: Item<*>) {
        // Removes only the first equal item, and fires onChanged only if one was removed. Adding a
        // duplicate keeps both copies.
        if (children.remove(item)) {
            onChanged?.invoke()
        }
    }
}
