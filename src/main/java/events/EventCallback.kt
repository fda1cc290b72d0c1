/*
 * Lets a lambda act as a LiveData observer: each event delivered to onChanged is handed to onEvent
 * unchanged.
 */
package events

import androidx.lifecycle.Observer

/**
 * An observer of one-shot [Event]s that gets the event itself; the main screen's listeners
 * (PostureMainActivityListener) are observed through it.
 */
fun interface EventCallback : Observer<Event<*>> {
    fun onEvent(event: Event<*>)

    override fun onChanged(value: Event<*>) = onEvent(value)
}
