package com.dalletec.domain.model

import androidx.annotation.Keep

/**
 * Configuration for the Vertical Line feature
 */
@Keep
data class VerticalLineConfig(
    val option: VerticalLineOption = VerticalLineOption.CUSTOM,
    val strokeSize: Int = 4,
)
