package com.dalletec.domain.posture.component.dynamic;

import com.dalletec.domain.posture.component.CanvasComponent;

import com.dravonor.model3d.DensityUtils;

public final class DynamicComponentConstants extends CanvasComponent {

    /**
     * Same value as ChartConstants.DEFAULT_COLOR, but declared on its own, so each can change
     * without the other.
     */
    public static final int DEFAULT_COLOR = 0;

    // Conversions run when the class loads; their results are not kept.
    static {
        DensityUtils.dpToPx(12.0f);
        DensityUtils.dpToPx(12.0f);
    }
}
