/*
 * Keeps a DynamicLineChartView's overlays in step with its viewport. Whenever the chart is pinched
 * or dragged, the progress line is updated first, then each extra component in iteration order.
 */
package com.dalletec.presentation.custom.chart.line;

import android.view.MotionEvent;

import java.util.Iterator;

import posture.canvas.ChartComponent;

/**
 * Refreshes the progress line and any extra chart components on both scale and translate.
 */
public final class DynamicLineChartGestureListener extends ChartGestureAdapter {

    /**
     * The chart whose progress line and extra components are refreshed on every gesture.
     */
    public final DynamicLineChartView chartView;

    public DynamicLineChartGestureListener(DynamicLineChartView dynamicLineChartView) {
        this.chartView = dynamicLineChartView;
    }

    @Override
    public void onChartScale(MotionEvent motionEvent, float f, float f2) {
        // The event, scale factors and deltas are not read; the handler only triggers the update
        // calls.
        DynamicLineChartView.progressLineOf(this.chartView).update();
        Iterable extraComponents = this.chartView.getExtraComponents();
        // A null extras collection means only the progress line is refreshed.
        if (extraComponents != null) {
            Iterator it = extraComponents.iterator();
            while (it.hasNext()) {
                ((ChartComponent) it.next()).update();
            }
        }
    }

    @Override
    public void onChartTranslate(MotionEvent motionEvent, float f, float f2) {
        DynamicLineChartView.progressLineOf(this.chartView).update();
        Iterable extraComponents = this.chartView.getExtraComponents();
        if (extraComponents != null) {
            Iterator it = extraComponents.iterator();
            while (it.hasNext()) {
                ((ChartComponent) it.next()).update();
            }
        }
    }
}
