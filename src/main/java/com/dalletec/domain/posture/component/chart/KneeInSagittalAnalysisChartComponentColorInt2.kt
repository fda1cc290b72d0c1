/*
 * Resolves the primary color through the application context each time this property is read.
 */
package com.dalletec.domain.posture.component.chart

import androidx.core.content.ContextCompat
import com.dalletec.posture.R

val KneeInSagittalAnalysisChartComponent.colorInt: Int
    get() = ContextCompat.getColor(getApplication(), R.color.colorPrimary)
