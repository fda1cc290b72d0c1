/*
 * A thin wrapper that forwards to kotlinx.coroutines.withContext, so callers get its context
 * switching and cancellation unchanged.
 */
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

object ResultUtils {
    // Runs block in the given context and returns its result.
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}
