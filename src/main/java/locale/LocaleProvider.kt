/*
 * Callers get locales through this interface instead of the platform's locale classes.
 */
package locale

/**
 * The user's locales in order of preference, and a locale for a language tag.
 */
interface LocaleProvider {
    val platformLocales: List<PlatformLocale>

    fun fromLanguageTag(languageTag: String): PlatformLocale
}
