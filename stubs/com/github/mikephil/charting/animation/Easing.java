// Stand-in for MPAndroidChart (not served by the registry): easing functions for chart animations.
package com.github.mikephil.charting.animation;

public class Easing {
    /**
     * Unlike MPAndroidChart's, it doesn't extend TimeInterpolator, and Linear is the only curve
     * offered.
     */
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;
}
