/*
 * Turns a chart axis value into an upper-case month label using the "MMM" pattern, and gives an
 * empty string for any value outside 1 to 12.
 */
package app.format

import chart.LabelFormatter
import com.dalletec.domain.commons.extensions.formatDate
import java.util.Date
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class MonthLabelFormatter : LabelFormatter() {

    override fun format(value: Float): String {
        // Values in [1, 12] pass; toInt truncates, so 3.7 becomes month 3.
        val isValueValid: Boolean = value >= 1f && value <= 12f

        return if (isValueValid) {
            val monthNumber = value.toInt()
            // Year 0 and day 1 only anchor the month; epoch seconds times 1000 give the
            // milliseconds Date expects.
            val date = LocalDateTime.of(0, monthNumber, 1, 0, 0, 0)
                .toEpochSecond(ZoneOffset.UTC) * 1000

            Date(date).formatDate("MMM").uppercase(Locale.ROOT)
        } else {
            ""
        }
    }
}
