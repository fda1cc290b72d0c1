package com.dalletec.presentation.custom.chart.line;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * No-op versions of the gesture callbacks, so subclasses override only what they need; the
 * remaining interface methods stay abstract.
 */
public abstract class ChartGestureAdapter implements OnChartGestureListener {
    @Override
    public void a(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
    }

    @Override
    public void d(MotionEvent motionEvent) {
    }

    @Override
    public void e(MotionEvent motionEvent) {
    }

    @Override
    public void f(MotionEvent motionEvent) {
    }

    @Override
    public void h(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
    }

    @Override
    public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
    }
}
