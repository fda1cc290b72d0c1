// Stand-in for MPAndroidChart (not served by the registry): labels pie slices with their percentage.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;
import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart pieChart;

    public PercentFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    /**
     * MPAndroidChart's getFormattedValue always appends the sign; only its getPieLabel checks the
     * pie's setting.
     */
    @Override
    public String getFormattedValue(float value) {
        // Only a pie that shows percentages gets the sign.
        return format.format(value) + (pieChart != null && pieChart.isUsePercentValuesEnabled() ? " %" : "");
    }
}
