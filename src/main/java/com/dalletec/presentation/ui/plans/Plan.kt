/*
 * Describes one plan card: display texts as UiText, some of them nullable, the plan and period
 * types, flags for selection and for what to show, and a click action run by the card.
 */
package com.dalletec.presentation.ui.plans

import com.dalletec.domain.model.plans.PlanPeriodType
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.presentation.commons.UiText

data class Plan(
    val title: UiText,
    val discount: UiText?,
    val description: UiText?,
    val details: List<UiText>?,
    val price: UiText?,
    val lastPrice: UiText?,
    val planType: PlanType,
    val planPeriodType: PlanPeriodType,
    val selected: Boolean,
    val descriptionList: List<UiText>,
    val showPrice: Boolean,
    val showButtons: Boolean,
    val isPartner: Boolean,
    val onClick: () -> Unit
)
