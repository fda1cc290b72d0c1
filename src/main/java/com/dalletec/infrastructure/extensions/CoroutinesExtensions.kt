/*
 * Suspend helpers that run a block on the Default or IO dispatcher and return its result to the
 * calling coroutine.
 */
package com.dalletec.infrastructure.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> withDefaultContext(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Default) {
        block()
    }

suspend fun <T> withIOContext(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO) {
        block()
    }
