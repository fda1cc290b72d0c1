package com.dalletec.domain.posture.component.chart

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.dalletec.posture.R

/**
 * Black at half opacity, resolved from the application context on every read.
 */
val KneeInSagittalAnalysisChartComponent.blackTransparentColor: Int
    get() = ColorUtils.setAlphaComponent(ContextCompat.getColor(getApplication(), R.color.md_black_1000), 0x80)
