package com.dalletec.domain.commons.extensions

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The first locale of the app's configuration, or the default locale when it lists none.
 */
fun Context.getCurrentLocale(): Locale =
    ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()

// ISO 639 code of the current language, e.g. "pt" or "en".
fun Context.getCurrentLanguage(): String = getCurrentLocale().language

/**
 * Server texts come in the app's own language and in English: a device set to English gets
 * englishText, every other language gets text.
 */
fun Context.localizedText(text: String?, englishText: String?): String? =
    if (getCurrentLanguage() == Locale.ENGLISH.language) englishText else text
