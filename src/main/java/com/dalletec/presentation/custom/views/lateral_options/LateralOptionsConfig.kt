/*
 * Bundles the option list with the plan config that decides which options are locked.
 */
package com.dalletec.presentation.custom.views.lateral_options

import com.dalletec.domain.model.plans.PlanConfig

data class LateralOptionsConfig(
    val options: List<LateralOption>,
    val planConfig: PlanConfig
)
