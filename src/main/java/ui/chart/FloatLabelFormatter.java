package ui.chart;

import chart.LabelFormatter;

import functional.Transformer;

public final class FloatLabelFormatter extends LabelFormatter {
    public final Transformer<Float, String> formatter;

    public FloatLabelFormatter(Transformer<? super Float, String> formatter) {
        // This unchecked cast holds because a transformer that accepts any supertype of Float also
        // accepts Float.
        this.formatter = (Transformer<Float, String>) formatter;
    }

    @Override
    public String format(float value) {
        return formatter.invoke(value);
    }
}
