/*
 * Chart label formatter that hands each float value to a supplied Kotlin function and returns its
 * string.
 */
package ui.chart;

import chart.LabelFormatter;

import kotlin.jvm.functions.Function1;

public final class FloatLabelFormatter extends LabelFormatter {
    public final Function1<Float, String> formatter;

    public FloatLabelFormatter(Function1<? super Float, String> formatter) {
        // The unchecked cast only narrows the wildcard; the same function object is kept.
        this.formatter = (Function1<Float, String>) formatter;
    }

    @Override
    public String format(float value) {
        return formatter.invoke(value);
    }
}
