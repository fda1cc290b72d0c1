/*
 * Forwards LiveData values to a callback. With kind 0 each value is taken as a nullable Event and
 * its content is passed on once; other kinds pass any non-null value straight through.
 */
package com.dalletec.presentation.commons.extensions

import androidx.lifecycle.Observer
import events.Event

class EventObserver(
    private val callback: (Any) -> Unit,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> (it as Event<*>?)?.also { event ->
                // The content is handed out only the first time it is read
                val content = if (event.hasBeenHandled) {
                    null
                } else {
                    event.hasBeenHandled = true
                    event.content
                }
                content?.also(callback)
            }
            else -> it?.also(callback)
        }
    }
}
