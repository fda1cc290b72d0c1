/*
 * Runs the suspending block with async in the receiver scope and returns its Deferred.
 */
package com.dalletec.presentation.commons.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

fun <B> CoroutineScope.asyncBlock(
    func: suspend CoroutineScope.() -> B
): Deferred<B> = async {
    func()
}
