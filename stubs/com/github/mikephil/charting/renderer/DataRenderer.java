// Stand-in for MPAndroidChart (not served by the registry): draws a chart's data, then whatever extras a subclass adds on top.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    public abstract void drawData(Canvas canvas);

    /**
     * This is an empty, optional hook here; in MPAndroidChart drawExtras is abstract, so every
     * renderer must supply it.
     */
    public void drawExtras(Canvas canvas) {
    }
}
