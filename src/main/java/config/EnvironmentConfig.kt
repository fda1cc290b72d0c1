/*
 * Read-only accessors. Implementations decide where each value comes from.
 */
package config

/**
 * Build values and hosts of the running app.
 */
interface EnvironmentConfig {
    fun baseUrl(): String

    fun isDebug(): Boolean

    fun versionName(): String

    fun versionCode(): Int
}
