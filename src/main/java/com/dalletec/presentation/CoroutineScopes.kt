package com.dalletec.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A scope of its own for work that outlives one call; a failed child does not cancel the others.
 */
fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(SupervisorJob() + context)
