/*
 * Carries what one plan card shows and does, with its texts already given as UiText. The
 * properties below rename fields for the card's code and hide the regular price unless a promotion
 * is shown.
 */
package com.dalletec.presentation.ui.plans

import com.dalletec.domain.model.plans.PlanPeriodType
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.presentation.commons.UiText

/**
 * One plan card of the plans screen. price is the offer's second pricing phase and priceRegular
 * its first; selected marks the plan the user holds. action runs when the card's button is
 * pressed.
 */
data class PlanItem(
    val title: UiText,
    val subtitle: UiText?,
    val description: UiText?,
    val extras: List<UiText>?,
    val priceRegular: UiText?,
    val price: UiText?,
    val type: PlanType,
    val period: PlanPeriodType,
    val selected: Boolean,
    val tags: List<UiText>,
    val showPromo: Boolean,
    val showPrice: Boolean,
    val isPartner: Boolean,
    val action: () -> Unit,
) {
    /**
     * True only for the plan the user holds; it is the same flag as selected.
     */
    val isCurrent get() = selected

    /**
     * The period's subtitle, shown as a badge on the card.
     */
    val badge get() = subtitle

    /**
     * The regular price, struck through beside the promotional one while a promotion is shown.
     */
    val oldPrice get() = priceRegular.takeIf { showPromo }

    /**
     * The same list as extras, so it is null when extras is null.
     */
    val details get() = extras

    val features get() = tags

    /**
     * A plan that shows no price (the free plan, a partner's plan) can't be bought or changed.
     */
    val showButton get() = showPrice

    /**
     * Returns the same lambda as action; reading the property does not run it.
     */
    val onPress get() = action
}
