/*
 * Checks the x-axis formatters: MonthLabelFormatter maps a value to a month abbreviation, and
 * FloatLabelFormatter formats through the lambda it is given.
 */
package app.format

import com.github.mikephil.charting.components.XAxis
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale
import ui.chart.FloatLabelFormatter

class ChartLabelFormattersTest {

    @Test
    fun axisLabelsGoThroughTheFormattersFormat() {
        // Month names follow the default locale.
        val locale = Locale.getDefault()
        // Pinned to US so the expected abbreviations hold anywhere; finally restores the default
        // for later tests in the same JVM.
        Locale.setDefault(Locale.US)
        try {
            checkLabels()
        } finally {
            Locale.setDefault(locale)
        }
    }

    private fun checkLabels() {
        val axis = XAxis()
        val months = MonthLabelFormatter()
        // Months 1 to 12, truncated; anything outside is left blank.
        assertEquals("MAR", months.getAxisLabel(3.7f, axis))
        assertEquals("DEC", months.getAxisLabel(12f, axis))
        assertEquals("", months.getAxisLabel(0f, axis))
        // 0.5 truncates to 0, below the first month.
        assertEquals("", months.getAxisLabel(0.5f, axis))
        assertEquals("", months.getAxisLabel(13f, axis))

        val seconds = FloatLabelFormatter { "${it.toInt()} s" }
        assertEquals("15 s", seconds.getAxisLabel(15.2f, axis))
    }
}
