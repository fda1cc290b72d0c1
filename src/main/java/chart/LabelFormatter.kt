/*
 * Routes MPAndroidChart's getFormattedValue through the single abstract format, so a subclass
 * implements one method for every label.
 */
package chart

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Base of the chart label formatters: every value an axis or data set labels goes through format.
 */
abstract class LabelFormatter : ValueFormatter() {

    abstract fun format(value: Float): String

    override fun getFormattedValue(value: Float): String = format(value)
}
