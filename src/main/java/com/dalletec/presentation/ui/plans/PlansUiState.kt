/*
 * Holds one immutable snapshot of the plans screen: the plan list, an optional banner, the period
 * type, the plan and loading flags, the pending events and the callbacks the screen can invoke.
 */
package com.dalletec.presentation.ui.plans

import app.model.BannerModel
import com.dalletec.domain.model.plans.PlanPeriodType
import com.dalletec.presentation.commons.UiText

/**
 * Each pending event, namely subscribe, updateSubscription, openGooglePlay, showToast, showDialog
 * and showSupport, has a matching on...Showed callback; openGooglePlay is Unit?, so only whether
 * it is null carries meaning.
 */
data class PlansUiState(
    val planList: List<PlanItem>,
    val banner: BannerModel?,
    val periodType: PlanPeriodType,
    val hasPlan: Boolean,
    val isLoading: Boolean,
    val onPeriodChange: () -> Unit,
    val subscribe: PlanSubscription?,
    val updateSubscription: PlanUpdateSubscription?,
    val openGooglePlay: Unit?,
    val showSupport: Boolean,
    val showToast: UiText?,
    val showDialog: DialogState?,
    val onSupport: () -> Unit,
    val onCheckGooglePlay: () -> Unit,
    val onSupportShowed: () -> Unit,
    val onSubscribeShowed: () -> Unit,
    val onUpgradeSubscriptionShowed: () -> Unit,
    val onToastShowed: () -> Unit,
    val onDialogShowed: () -> Unit,
    val onGooglePlayShowed: () -> Unit
)
