/*
 * Holds one shared composable lambda, created once with a fixed key. Its body emits no UI and only
 * skips to its group end when the composer can skip.
 */
package com.dalletec.presentation.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$ComposeComponentsKt` {
    @JvmField
    var composableLambda: (Composer, Int) -> Unit = composableLambdaInstance(1161836087, false, { composer: Composer, changed: Int ->
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }) as (Composer, Int) -> Unit
}
