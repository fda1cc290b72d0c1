/*
 * The content never changes; only the handled flag is ever set after construction.
 */
package events

/**
 * A value meant to be handled once. EventObserver sets hasBeenHandled on first delivery, so later
 * observers of the same LiveData skip it.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
}
