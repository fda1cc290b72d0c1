/*
 * Bundles the list of option items with the plan configuration.
 */
package com.dalletec.presentation.custom.views.options

import com.dalletec.domain.model.plans.PlanConfig

data class OptionsConfig(
    val options: List<OptionItem2>,
    val planConfig: PlanConfig
)
