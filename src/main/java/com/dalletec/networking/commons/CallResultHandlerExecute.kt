/*
 * Runs the handler's success or failure callback for its result, then onFinally, and returns that
 * same result unchanged.
 */
package com.dalletec.networking.commons

import kotlinx.coroutines.coroutineScope

suspend fun <T> CallResultHandler<T>.execute(): CallResult<T> = coroutineScope {
    when (val current = resource) {
        is CallResult.Success -> onSuccess(current.result)
        is CallResult.Failure -> onFailure(current.exception)
    }
    onFinally()
    this@execute.resource
}
