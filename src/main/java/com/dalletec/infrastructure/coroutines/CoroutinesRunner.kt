/*
 * Helpers that start coroutines in GlobalScope: launch runs a job on Main by default and returns
 * nothing, while async runs on IO by default and hands back a Deferred.
 */
package com.dalletec.infrastructure.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun launch(context: CoroutineContext = Dispatchers.Main, job: suspend CoroutineScope.() -> Unit) {
    GlobalScope.launch(context) { job() }
}

/**
 * The block's result is typed Any?, so callers must cast the awaited value.
 */
fun async(context: CoroutineContext = Dispatchers.IO, func: suspend CoroutineScope.() -> Any?) =
    GlobalScope.async(context) { func() }
