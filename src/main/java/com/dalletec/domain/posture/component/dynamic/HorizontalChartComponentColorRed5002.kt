/*
 * Resolves R.color.md_red_500 through the application context on every read.
 */
package com.dalletec.domain.posture.component.dynamic

import androidx.core.content.ContextCompat
import com.dalletec.posture.R

val HorizontalChartComponent.colorRed500: Int
    get() = ContextCompat.getColor(getApplication(), R.color.md_red_500)
