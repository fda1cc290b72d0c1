/*
 * Reports only the JVM default Locale as a one-item list, and parses language tags with
 * Locale.forLanguageTag.
 */
package locale

import java.util.Locale

class JavaLocaleProvider : LocaleProvider {
    override val platformLocales: List<PlatformLocale> get() = listOf(JavaLocale(Locale.getDefault()))

    override fun fromLanguageTag(languageTag: String): PlatformLocale =
        JavaLocale(Locale.forLanguageTag(languageTag))
}
