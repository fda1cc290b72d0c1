/*
 * Resolves the primary color through the application context on every read.
 */
package com.dalletec.domain.posture.component.dynamic

import androidx.core.content.ContextCompat
import com.dalletec.posture.R

val AngleComponent.colorPrimary: Int
    get() = ContextCompat.getColor(getApplication(), R.color.colorPrimary)
