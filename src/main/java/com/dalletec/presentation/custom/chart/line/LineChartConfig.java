/*
 * Holds the LineChart being configured, plus two deprecated padding constants. Each constant is 5
 * dp converted to pixels by DensityUtils when the class loads.
 */
package com.dalletec.presentation.custom.chart.line;

import com.github.mikephil.charting.charts.LineChart;
import com.dravonor.model3d.DensityUtils;

public final class LineChartConfig {
    @Deprecated
    public static final float defaultPaddingStart = DensityUtils.dpToPx(5.0f);
    @Deprecated
    public static final float defaultPaddingEnd = DensityUtils.dpToPx(5.0f);
    public final LineChart chart;

    public LineChartConfig(LineChart lineChart) {
        this.chart = lineChart;
    }
}
