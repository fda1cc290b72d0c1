/*
 * Pairs a CallResult with success, failure and finally callbacks, each a no-op until the caller
 * replaces it.
 */
package com.dalletec.networking.commons

class CallResultHandler<T>(
    resource: CallResult<T>
) {
    val resource: CallResult<T>
    var onSuccess: suspend (T) -> Unit = {}
    var onFailure: suspend (Throwable) -> Unit = {}
    var onFinally: () -> Unit = {}

    init {
        this.resource = resource
    }
}
