/*
 * Drives the subscription plans screen through one state flow whose callbacks the UI invokes, with
 * one-shot fields (subscribe, updateSubscription, toast, dialog, support, Google Play) that the UI
 * clears again through the matching "Showed" callbacks. As a lifecycle observer, onCreate
 * registers the billing callbacks, onResume refreshes the plan and rebuilds the list unless a
 * purchase is pending, and onCleared removes the callbacks. fetchSkuDetails is the central path:
 * it joins the local plan, the subscription catalogue fetched once at construction and the store
 * product details into sorted PlanItems for the selected period. Purchase results and
 * cancellations both end by running it again.
 */
package com.dalletec.presentation.ui.plans

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.PlansChangePeriodClickEvent
import com.dalletec.business.service.analytics.PlansCheckGooglePlayClickEvent
import com.dalletec.business.service.analytics.PlansPhysioExtendedAnnualPlanSelectEvent
import com.dalletec.business.service.analytics.PlansPhysioExtendedPlanSelectEvent
import com.dalletec.business.service.analytics.PlansPhysioProfessionalAnnualPlanSelectEvent
import com.dalletec.business.service.analytics.PlansPhysioProfessionalPlanSelectEvent
import com.dalletec.business.service.analytics.PlansSupportClickEvent
import com.dalletec.business.service.billing.BillingService
import com.dalletec.business.service.billing.BillingServiceImpl.ResultStatus
import com.dalletec.business.usecase.plan.CancelSubscriptionPlanUseCase
import com.dalletec.business.usecase.plan.FetchLocalPlanUseCase
import com.dalletec.business.usecase.plan.FetchPlanProductsUseCase
import com.dalletec.business.usecase.plan.FetchSubscriptionPlanUseCase
import com.dalletec.business.usecase.plan.RetrievePlanPlanUseCase
import com.dalletec.domain.model.plans.PlanPeriodType
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.posture.R
import com.dalletec.presentation.commons.UiText
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.dalletec.domain.model.plans.isFree
import work.WorkManagerService

class PlansViewModel(
    private val billingService: BillingService,
    val analyticsService: AnalyticsLogger,
    private val fetchPlanProductsUseCase: FetchPlanProductsUseCase,
    private val retrievePlanPlanUseCase: RetrievePlanPlanUseCase,
    private val fetchLocalPlanUseCase: FetchLocalPlanUseCase,
    private val fetchSubscriptionsUseCase: FetchSubscriptionPlanUseCase,
    private val cancelSubscriptionPlanUseCase: CancelSubscriptionPlanUseCase,
    private val workManagerService: WorkManagerService,
) : ViewModel(), DefaultLifecycleObserver {

    // Set while a purchase flow is running, so resuming does not reload the plans
    private var awaitingAcknowledge = false

    /**
     * Starts loading on the monthly period with an empty list. The lambdas read uiState only when
     * the UI invokes them, not while the state is being built.
     */
    val uiState: MutableStateFlow<PlansUiState> = MutableStateFlow(
        PlansUiState(
            planList = emptyList(),
            banner = null,
            periodType = PlanPeriodType.MONTHLY,
            hasPlan = false,
            isLoading = true,
            onPeriodChange = {
                val type =
                    if (uiState.value.periodType == PlanPeriodType.MONTHLY) PlanPeriodType.ANNUAL
                    else PlanPeriodType.MONTHLY
                analyticsService.logEvent(PlansChangePeriodClickEvent)
                uiState.update { it.copy(periodType = type) }
                viewModelScope.launch {
                    // fetchSkuDetails reads the period from uiState, so the update above must land
                    // first. Toggling from MONTHLY sets ANNUAL, and the list is then rebuilt for
                    // annual offers.
                    fetchSkuDetails()
                }
            },
            subscribe = null,
            updateSubscription = null,
            openGooglePlay = null,
            showSupport = false,
            showToast = null,
            showDialog = null,
            onSupport = {
                analyticsService.logEvent(PlansSupportClickEvent)
                uiState.update { it.copy(showSupport = true) }
            },
            onCheckGooglePlay = {
                analyticsService.logEvent(PlansCheckGooglePlayClickEvent)
                uiState.update { it.copy(openGooglePlay = Unit) }
            },
            onSupportShowed = {
                uiState.update { it.copy(showSupport = false) }
            },
            onSubscribeShowed = {
                uiState.update { it.copy(subscribe = null) }
            },
            onUpgradeSubscriptionShowed = {
                uiState.update { it.copy(updateSubscription = null) }
            },
            onToastShowed = {
                uiState.update { it.copy(showToast = null) }
            },
            onDialogShowed = {
                uiState.update { it.copy(showDialog = null) }
            },
            onGooglePlayShowed = {
                uiState.update { it.copy(openGooglePlay = null) }
            },
        )
    )

    /**
     * Starts at construction in viewModelScope and runs once. Every fetchSkuDetails call awaits
     * the same Deferred, so the catalogue is not fetched again. A failed fetch yields null, and
     * the list then comes out empty apart from nothing to show.
     */
    private val subscriptionsDeferred = viewModelScope.async {
        fetchSubscriptionsUseCase.execute(Unit)
            .getOrNull()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The callback given here marks a purchase as pending and shows loading; the result
        // listener below clears the flag again.
        billingService.whenConnected {
            awaitingAcknowledge = true
            uiState.update { it.copy(isLoading = true) }
        }
        // Clearing the flag first lets the next onResume reload the plans. Handling runs in a
        // coroutine because onPurchaseDoneOk suspends.
        billingService.setResultListener { status ->
            awaitingAcknowledge = false
            viewModelScope.launch {
                when (status) {
                    ResultStatus.SUCCESS -> {
                        onPurchaseDoneOk()
                    }

                    // ERROR ends loading with a failure toast, and any other status only ends
                    // loading.
                    ResultStatus.ERROR -> uiState.update {
                        it.copy(isLoading = false, showToast = UiText.ResourceText(R.string.subs_failed))
                    }

                    else -> uiState.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Skips the reload while the purchase flow has the screen, so it does not race the result
        // listener.
        if (awaitingAcknowledge) return

        viewModelScope.launch {
            // The result is ignored; fetchSkuDetails then reads the local plan on its own.
            retrievePlanPlanUseCase.execute(Unit)
            fetchSkuDetails()
        }
    }

    override fun onCleared() {
        // Passing null replaces the callbacks registered in onCreate.
        billingService.whenConnected(null)
        billingService.setResultListener(null)
    }

    private suspend fun onPurchaseDoneOk() {
        // The list is rebuilt first, which also clears loading. Then a success dialog with only an
        // OK button is shown, since it has no secondary action, and background work is scheduled.
        fetchSkuDetails()
        uiState.update {
            it.copy(
                showDialog =
                DialogState(
                    text = UiText.ResourceText(R.string.subs_success),
                    secondaryText = UiText.ResourceText(R.string.subs_success_description),
                    primaryText = UiText.ResourceText(R.string.common_ok),
                    secondaryActionText = null,
                    secondaryAction = null
                )
            )
        }
        workManagerService.scheduleWork()
    }

    /**
     * Loading stays on until cancelSuccess rebuilds the list or a failure path clears it. The
     * local subscription supplies the sku and purchase token, and without one only a generic error
     * toast is shown.
     */
    fun cancel() {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }
            val localSubscription = fetchLocalPlanUseCase.execute(Unit).getOrNull()
            if (localSubscription == null) {
                uiState.update { it.copy(isLoading = false, showToast = UiText.ResourceText(R.string.error_generic_error)) }
                return@launch
            }
            // fold sends a success to cancelSuccess and an exception to cancelFailure.
            cancelSubscriptionPlanUseCase.execute(
                params = CancelSubscriptionPlanUseCase.CancelParam(localSubscription.sku, localSubscription.purchaseToken)
            ).fold(::cancelSuccess, ::cancelFailure)
        }
    }

    private fun cancelSuccess(response: Unit) {
        // A new coroutine is needed because fold's callbacks are not suspending. The toast is set
        // after the rebuild, which has already cleared loading.
        viewModelScope.launch {
            retrievePlanPlanUseCase.execute(Unit)
            fetchSkuDetails()
            uiState.update { it.copy(showToast = UiText.ResourceText(R.string.subs_plan_cancelled)) }
        }
    }

    private fun cancelFailure(exception: Throwable) {
        // The exception is not inspected; every failure shows the same generic error.
        uiState.update { it.copy(isLoading = false, showToast = UiText.ResourceText(R.string.error_generic_error)) }
    }

    /**
     * Rebuilds the plan list for the period in uiState. It first collects the store products for
     * groups that offer that period, then maps each paid group to a PlanItem, sorts the items,
     * inserts the free plan and filters for partners.
     */
    private suspend fun fetchSkuDetails() {
        uiState.update { it.copy(isLoading = true) }
        val localPlan = fetchLocalPlanUseCase.execute(Unit).getOrNull()
        val planList = subscriptionsDeferred.await()
        // Only groups that list the current period are requested from the store. Free groups are
        // included here but dropped in the mapping below.
        val groups = planList?.planGroups.orEmpty().filter {
            it.periods.map { plan -> plan.periodType }.contains(uiState.value.periodType)
        }
        val skuListId = groups.map { it.type.id }
        val skuList = fetchPlanProductsUseCase.execute(skuListId).getOrNull().orEmpty()
        // Each paid group needs a store product with its id and an offer matching the period;
        // otherwise mapNotNull drops it.
        val planItemList = planList?.planGroups.orEmpty()
            .filter { !it.type.isFree() }
            .mapNotNull map@{ group ->
                val skuDetail = skuList.find {
                    it.productId == group.type.id &&
                            group.periods.map { plan -> plan.periodType }.contains(uiState.value.periodType)
                } ?: return@map null
                val offers = skuDetail.subscriptionOfferDetails.orEmpty()
                // The free-trial offer must carry both the period id and the "freetrial" tag. If
                // found, its token is preferred when buying.
                val offerTrial = offers.find { offer ->
                    offer.offerTags.contains(uiState.value.periodType.id) &&
                            offer.offerTags.contains("freetrial")
                }
                // A promotion matches on the local plan's tag, the group's type and the period.
                // With no local plan the tag compared is null, so only promotions whose tag is
                // null match.
                val plansByGroup = planList
                    ?.tagPromotions?.find {
                        it.tag == localPlan?.tag &&
                                it.planType == group.type &&
                                group.periods.map { plan -> plan.periodType }.contains(uiState.value.periodType)
                    }
                val planByPeriod = plansByGroup?.plans?.find { it.periodType == uiState.value.periodType }
                val priceByPeriod = group.periods.find { it.periodType == uiState.value.periodType }
                // A promotion's offer tag takes precedence over the group's own offer tag for the
                // period.
                val currentPrice = if (planByPeriod != null) planByPeriod.offerTag else priceByPeriod?.offerTag
                // Without a price tag, fall back to the single-phase offer of the period
                val currentOffer = offers.find {
                    // indexRoot is the number of pricing phases; the fallback branch accepts only
                    // offers with exactly one phase.
                    val indexRoot = it.pricingPhases.pricingPhaseList.size
                    if (currentPrice != null) {
                        it.offerTags.contains(uiState.value.periodType.id) &&
                                it.offerTags.contains(currentPrice)
                    } else {
                        indexRoot == 1 && it.offerTags.contains(uiState.value.periodType.id)
                    }
                }
                if (currentOffer == null) return@map null
                val isOwned = when {
                    // Owned requires the local sku to be the group id or one of its legacyIds, and
                    // the plan to be active. For example, an active plan whose sku is a legacy id
                    // of this group counts as owned.
                    localPlan?.sku != group.type.id && localPlan?.sku !in group.type.legacyIds -> false
                    localPlan?.isActive != true -> false
                    else -> true
                }
                val pricingPhases = currentOffer.pricingPhases.pricingPhaseList
                // The first phase is shown as the regular price and the second, if any, as the
                // promo price. A single-phase offer therefore has no promo price.
                val pricingRegular = pricingPhases.getOrNull(0)
                val priceRegular = pricingRegular?.formattedPrice
                val pricePromo = pricingPhases.getOrNull(1)?.formattedPrice
                // The promo shows only on plans the user does not own and that have a regular
                // price.
                val showPromo = !group.type.isFree() && !isOwned && priceRegular != null
                val showPrice = !group.type.isFree() &&
                        localPlan?.isPartner != true
                val subTitle = if (planByPeriod != null) planByPeriod.subtitle else priceByPeriod?.subtitle
                val description = if (planByPeriod != null) plansByGroup?.description else group.description
                PlanItem(
                    title = UiText.PlainText(group.title),
                    subtitle = subTitle?.let { UiText.PlainText(it) },
                    description = description?.let { UiText.PlainText(it) },
                    extras = group.extras?.map { UiText.PlainText(it) },
                    priceRegular = priceRegular?.let { UiText.PlainText(it) },
                    price = pricePromo?.let { UiText.PlainText(it) },
                    type = group.type,
                    period = uiState.value.periodType,
                    selected = isOwned,
                    tags = group.tags.map { tag -> UiText.PlainText(tag) },
                    showPromo = showPromo,
                    showPrice = showPrice,
                    isPartner = localPlan?.isPartner ?: false,
                    action = {
                        if (isOwned) {
                            // Tapping an owned plan asks to cancel it; the dialog's secondary
                            // action carries the "CANCEL_TAG" tag.
                            uiState.update {
                                it.copy(
                                    showDialog =
                                    DialogState(
                                        text = UiText.ResourceText(R.string.subs_user_subscription_cancel_title),
                                        secondaryText = UiText.ResourceText(R.string.subs_user_subscription_cancel_description),
                                        primaryText = UiText.ResourceText(R.string.common_cancel),
                                        secondaryActionText = UiText.ResourceText(R.string.common_close),
                                        secondaryAction = "CANCEL_TAG"
                                    )
                                )
                            }
                        } else {
                            // The trial offer wins over the chosen offer. The offer value falls
                            // back to the period id when the group has no offer tag for the
                            // period.
                            val offerToken = offerTrial?.offerToken ?: currentOffer.offerToken
                            val period = priceByPeriod?.offerTag ?: uiState.value.periodType.id
                            // One analytics event is logged for each product and period pair;
                            // other products log nothing.
                            if (skuDetail.productId == PlanType.EXTENDED.id) {
                                if (uiState.value.periodType == PlanPeriodType.ANNUAL)
                                    analyticsService.logEvent(PlansPhysioExtendedAnnualPlanSelectEvent)
                                else
                                    analyticsService.logEvent(PlansPhysioExtendedPlanSelectEvent)
                            } else if (skuDetail.productId == PlanType.PROFESSIONAL.id) {
                                if (uiState.value.periodType == PlanPeriodType.ANNUAL)
                                    analyticsService.logEvent(PlansPhysioProfessionalAnnualPlanSelectEvent)
                                else
                                    analyticsService.logEvent(PlansPhysioProfessionalPlanSelectEvent)
                            }

                            // An active own subscription is upgraded, otherwise a new one is started
                            uiState.update {
                                // A partner's active plan is not upgraded; a new subscription is
                                // started instead.
                                if (localPlan != null && localPlan.isActive && !localPlan.isPartner) {
                                    it.copy(
                                        updateSubscription = PlanUpdateSubscription(
                                            oldId = localPlan.sku,
                                            oldToken = localPlan.purchaseToken,
                                            offer = period,
                                            offerToken = offerToken,
                                            productDetails = skuDetail,
                                        )
                                    )
                                } else {
                                    it.copy(
                                        subscribe = PlanSubscription(
                                            offerToken = offerToken,
                                            offer = period,
                                            productDetails = skuDetail,
                                        )
                                    )
                                }
                            }
                        }
                    },
                )
            }
            .sortedWith(PlanSortComparator())
            .toMutableList()

        // The free plan goes first while no plan is active
        planList?.planGroups.orEmpty()
            .firstOrNull {
                // Only the first free group offering the current period is used, and only while
                // the local plan is not active.
                it.type.isFree() &&
                        it.periods.map { plan -> plan.periodType }.contains(uiState.value.periodType) &&
                        localPlan?.isActive != true
            }
            ?.let {
                val localPlanByPeriod = it.periods.find { plan -> plan.periodType == uiState.value.periodType }
                // Inserted at index 0 after sorting, so it stays at the top. It is shown as
                // selected, without prices and with an action that does nothing.
                planItemList.add(
                    0,
                    PlanItem(
                        title = UiText.PlainText(it.title),
                        subtitle = localPlanByPeriod?.subtitle?.let { subtitleText -> UiText.PlainText(subtitleText) },
                        description = it.description?.let { descriptionText -> UiText.PlainText(descriptionText) },
                        extras = it.extras?.map { tag -> UiText.PlainText(tag) },
                        priceRegular = null,
                        price = null,
                        type = it.type,
                        period = uiState.value.periodType,
                        selected = true,
                        tags = it.tags.map { tag -> UiText.PlainText(tag) },
                        showPromo = false,
                        showPrice = false,
                        isPartner = false,
                        action = { },
                    )
                )
            }

        // Partner users only see the plan they own
        val updatedPlans = if (localPlan?.isPartner == true) {
            // The free item has isPartner false and is dropped. A partner's paid items all carry
            // isPartner true, so only the owned ones remain.
            planItemList.filter { it.isPartner && it.selected }
        } else {
            planItemList
        }
        uiState.update {
            // hasPlan is true only for an existing, active local plan. Loading ends here on every
            // path through this method.
            it.copy(
                planList = updatedPlans,
                banner = planList?.banner,
                hasPlan = localPlan != null && localPlan.isActive,
                isLoading = false
            )
        }
    }

    // Owned plans first
    private class PlanSortComparator : Comparator<PlanItem> {
        override fun compare(o1: PlanItem, o2: PlanItem): Int {
            // The arguments are reversed, so true sorts before false. sortedWith is stable, so
            // items with equal selection keep catalogue order.
            return compareValues(o2.selected, o1.selected)
        }
    }

}
