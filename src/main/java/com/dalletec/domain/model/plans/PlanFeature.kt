/*
 * Plans in PlanConfigFor hold either no features or all five non-Locked constants.
 */
package com.dalletec.domain.model.plans

/**
 * Paid features that a plan may include. No plan includes Locked.
 */
enum class PlanFeature {
    Locked,
    Premium,
    Pdf,
    Comparison,
    DotsSettings,
    CUSTOM_LOGO
}
