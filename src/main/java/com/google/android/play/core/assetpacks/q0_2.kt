/*
 * Keeps a typed date as digits only and formats it back with slashes. L runs the text through J
 * first, so typed slashes or other characters are dropped and any digits after the eighth are cut
 * before the slashes go in.
 */
package com.google.android.play.core.assetpacks

/**
 * The PDF sheet's date field: it stores only the digits (ddMMyyyy) and shows them with slashes.
 */
object q0_2 {

    // The digits of a date text, at most eight: "12/03/2024" gives "12032024".
    @JvmStatic
    fun J(text: String): String = text.filter { it.isDigit() }.take(8)

    /**
     * The date as dd/MM/yyyy from its digits; with complete set, null unless all eight digits are
     * there.
     */
    @JvmStatic
    fun L(text: String, complete: Boolean): String? {
        val digits = J(text)
        // Without complete, partial or empty input is still formatted, and empty text gives an
        // empty string, not null.
        if (complete && digits.length < 8) return null
        return buildString {
            // Slashes go before the third and fifth digits, so partial input formats as typed:
            // "120" gives "12/0" and "1203202" gives "12/03/202".
            digits.forEachIndexed { index, c ->
                if (index == 2 || index == 4) append('/')
                append(c)
            }
        }
    }
}
