/*
 * Declares a zero default color, and when the class first loads its static block runs several
 * dp-to-pixel conversions and reads the system's scaled density.
 */
package com.dalletec.domain.posture.component.chart;

import android.content.res.Resources;

import com.dravonor.model3d.DensityUtils;

import posture.canvas.ChartComponent;

public final class ChartConstants extends ChartComponent {

    /**
     * Zero as an Android color int is fully transparent.
     */
    public static final int DEFAULT_COLOR = 0;

    // Conversions run when the class loads; their results are not kept.
    static {
        DensityUtils.dpToPx(80.0f);
        float textScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        float borderScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        DensityUtils.dpToPx(5.0f);
        DensityUtils.dpToPx(1.0f);
    }
}
