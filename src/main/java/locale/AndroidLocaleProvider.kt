/*
 * Supplies platform locales on Android by wrapping each entry of the default LocaleList, in list
 * order, as a JavaLocale, and builds a single JavaLocale from a language tag.
 */
package locale

import android.os.LocaleList
import java.util.Locale

/**
 * Implementation for Android SDK which could use LocaleList API.
 */
class AndroidLocaleProvider : LocaleProvider {

    override val platformLocales: List<PlatformLocale>
        get() {
            // The getter reads the default list again on every access, so each call reflects the
            // current device language list.
            val locales = LocaleList.getDefault()
            val platformLocales = arrayListOf<PlatformLocale>()
            for (i in 0 until locales.size()) {
                platformLocales.add(JavaLocale(locales[i]))
            }
            return platformLocales
        }

    override fun fromLanguageTag(languageTag: String): PlatformLocale = JavaLocale(
        Locale.forLanguageTag(languageTag)
    )
}
