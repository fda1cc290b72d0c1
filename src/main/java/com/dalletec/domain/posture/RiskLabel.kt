/*
 * Risk levels declared from NONE up to HIGH, plus a HIGH_RATIO constant.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
enum class RiskLabel {
    NONE, NORMAL, MEDIUM, HIGH;

    companion object {
        const val HIGH_RATIO = 3
    }
}
