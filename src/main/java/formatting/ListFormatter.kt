/*
 * Uses the formatter for the default locale, so the joining words follow the device's language.
 */
package formatting

/** Joins labels into one locale-style list ("A and B"), through the platform's ICU list formatter. */
object ListFormatter {

    @JvmStatic
    fun join(items: List<String>): String = android.icu.text.ListFormatter.getInstance().format(items)
}
