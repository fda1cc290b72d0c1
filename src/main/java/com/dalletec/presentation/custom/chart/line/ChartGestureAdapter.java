/*
 * Gives empty bodies to six of MPAndroidChart's OnChartGestureListener callbacks. onChartScale and
 * onChartTranslate stay abstract, so a subclass such as DynamicLineChartGestureListener only has
 * to implement those two. Any gesture a subclass does not override is ignored.
 */
package com.dalletec.presentation.custom.chart.line;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public abstract class ChartGestureAdapter implements OnChartGestureListener {
    @Override
    public void onChartGestureStart(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent motionEvent) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent motionEvent) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent motionEvent) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
    }

    @Override
    public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
    }
}
