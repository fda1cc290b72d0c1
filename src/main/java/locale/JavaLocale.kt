/*
 * Adapts a java.util.Locale to PlatformLocale by exposing its language tag.
 */
package locale

import java.util.Locale

class JavaLocale(val javaLocale: Locale) : PlatformLocale {

    override val languageTag: String
        get() = javaLocale.toLanguageTag()
}
