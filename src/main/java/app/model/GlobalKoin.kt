/*
 * The getter returns Koin's GlobalContext object itself, so despite the nullable type it never
 * yields null.
 */
package app.model

import org.koin.core.context.GlobalContext

/**
 * The app's global Koin context, for code that can't have its dependencies injected.
 */
object GlobalKoin {
    val koinApplication: GlobalContext?
        get() = GlobalContext
}
