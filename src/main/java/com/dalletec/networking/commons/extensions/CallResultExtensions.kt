/*
 * Wraps this CallResult in a new CallResultHandler, runs the suspending block with that handler as
 * its receiver, then returns the handler.
 */
package com.dalletec.networking.commons.extensions

import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.commons.CallResultHandler

suspend fun <T> CallResult<T>.handle(block: suspend CallResultHandler<T>.() -> Unit): CallResultHandler<T> {
    val handler = CallResultHandler(this)
    handler.block()
    return handler
}
