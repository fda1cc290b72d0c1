/*
 * Holds one method, log, taking a non-null source and throwable.
 */
package app.error

/**
 * Reports a throwable with the object it came from. Koin binds the analytics service under this
 * type, so AppHelpers.loggingError reaches Crashlytics through it.
 */
interface Logger {
    fun log(source: Any, throwable: Throwable)
}
