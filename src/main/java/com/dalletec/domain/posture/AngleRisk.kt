/*
 * Pairs an angle with the risk label assigned to it.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
data class AngleRisk(
    val angle: Angle,
    val riskLabel: RiskLabel
)
