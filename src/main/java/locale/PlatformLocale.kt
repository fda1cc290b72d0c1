/*
 * Exposes only the language tag, e.g. en-US, to callers.
 */
package locale

/**
 * A locale of the platform, known by its BCP 47 language tag.
 */
interface PlatformLocale {
    val languageTag: String
}
