/*
 * Renders the subscription plans screen in Compose from PlansViewModel's uiState flow and turns
 * that state's one-shot fields into side effects. ComposeContent collects the state and passes
 * each value both to ScreenEvents, which handles one pending event per state and acknowledges it
 * through the state's callback, and to Screen, which draws the toolbar, period switch, optional
 * banner and plan cards. Plan buttons call back into each plan's onPress. Dialog confirmations
 * return through the ConfirmListener, so onCreate re-attaches the activity to restored InfoDialogs
 * and registers the view model as a lifecycle observer.
 */
package com.dalletec.presentation.ui.plans

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.model.BannerModel as UserPlanBannerModel
import coil.compose.SubcomposeAsyncImage
import com.dravonor.model3d.showSafely
import com.dalletec.business.service.analytics.PlansCheckCancelPlanClickEvent
import com.dalletec.business.service.billing.BillingService
import com.dalletec.domain.model.plans.PlanPeriodType
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.posture.R
import com.dalletec.presentation.compose.AppButton
import com.dalletec.presentation.compose.ButtonSize
import com.dalletec.presentation.compose.PlanBadge
import com.dalletec.presentation.compose.PlanBorder
import com.dalletec.presentation.compose.PlanExtended
import com.dalletec.presentation.compose.PlanFree
import com.dalletec.presentation.compose.PlanProfessional
import com.dalletec.presentation.compose.PlanText
import com.dalletec.presentation.compose.ProfessionalGradientEnd
import com.dalletec.presentation.compose.ProfessionalGradientStart
import com.dalletec.presentation.compose.custom.HtmlText
import com.dalletec.presentation.compose.custom.DialogToolbar
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.dalletec.presentation.custom.dialog.support.SupportBottomSheet
import com.dalletec.presentation.deeplink.DeepLinkHandler
import com.dalletec.presentation.ui.compose.ComposeActivity
import com.valentinilk.shimmer.shimmer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the plans UI and receives InfoDialog confirmations; all screen data and user actions are
 * routed through plansViewModel's state and its callbacks.
 */
class PlansActivity : ComposeActivity(), InfoDialog.ConfirmListener {

    /**
     * Supplies uiState and the callbacks (onSupport, onPeriodChange, onXShowed) that this activity
     * calls after acting on an event.
     */
    private val plansViewModel: PlansViewModel by viewModel()
    /**
     * Starts the store purchase and subscription-change flows when the state carries subscribe or
     * updateSubscription data.
     */
    private val billingService: BillingService by inject()
    /**
     * Receives the URI parsed from a tapped banner's deeplink.
     */
    private val deeplinkHandler: DeepLinkHandler by inject()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Re-attach this activity as listener of dialogs restored by the fragment manager
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? InfoDialog)?.confirmListener = this
        }
        // Makes the view model observe this activity's lifecycle; addObserver requires it to be a
        // LifecycleObserver, so it can react to lifecycle events without the activity forwarding
        // them.
        lifecycle.addObserver(plansViewModel)
    }

    /**
     * Acts only when the dialog's tag is "CANCEL_TAG"; any other tag does nothing. Tags reach the
     * dialog from the showDialog state in ScreenEvents, so this string has to match the tag that
     * state carries.
     */
    override fun onConfirm(tag: String, confirmed: Boolean) {
        plansViewModel
            .run {
                if (tag == "CANCEL_TAG") {
                    analyticsService.logEvent(PlansCheckCancelPlanClickEvent)
                    cancel()
                }
            }
    }

    /**
     * collectAsState recomposes on every new state value; ScreenEvents runs before Screen so that
     * side effects are keyed to the same state that is being drawn.
     */
    @Composable
    override fun ComposeContent() {
        val state by plansViewModel.uiState.collectAsState()
        ScreenEvents(state)
        Screen(state)
    }

    /**
     * While isLoading is true, only the toolbar and a full-size shimmering placeholder are shown;
     * the period switch and list appear only once loading ends.
     */
    @Composable
    fun Screen(uiState: PlansUiState) {
        Column {
            DialogToolbar(
                title = stringResource(R.string.subs_user_subscription),
                rightText = stringResource(R.string.support),
                onCloseClick = { finish() },
                onRightButtonClick = { uiState.onSupport() },
            )
            // The shimmer modifier is applied before clip and background, so the animated
            // highlight covers the rounded grey box below it.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxSize()
                        .shimmer()
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.LightGray)
                )
            } else {
                // The switch sits outside the LazyColumn, so it stays fixed while the plans
                // scroll.
                PlanPeriod(
                    periodType = uiState.periodType,
                    onPeriodChange = uiState.onPeriodChange
                )
                // Item order is the optional banner, then one card per plan, then a 16dp trailing
                // spacer.
                LazyColumn(
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // Deeplink banner
                    uiState.banner?.let {
                        item { Banner(it) }
                    }
                    // Plan list
                    itemsIndexed(uiState.planList) { index, plan ->
                        val itemModifier = when (index) {
                            // Spacing depends on position. With three plans, index 0 gets bottom
                            // 8dp, index 2 (lastIndex) gets top 8dp and index 1 gets 16dp on both
                            // sides. With a single plan, index 0 is also lastIndex, but the first
                            // branch wins, so only bottom 8dp applies.
                            0 -> Modifier.padding(bottom = 8.dp)
                            uiState.planList.lastIndex -> Modifier.padding(top = 8.dp)
                            else -> Modifier.padding(vertical = 16.dp)
                        }
                        // hasPlan and onCheckGooglePlay are the same for every card; only the plan
                        // itself varies.
                        PlanItem(itemModifier, plan, uiState.hasPlan, uiState.onCheckGooglePlay)
                    }
                    // Keeps the last card clear of the list's bottom edge.
                    item { Spacer(modifier = Modifier.height(16.dp)) }
                }
            }

        }
    }

    /**
     * The effect relaunches whenever a state that is not equal to the previous one arrives. Each
     * run handles at most one event, in this priority: support sheet, toast, dialog, purchase,
     * subscription update, store page. If both showToast and showDialog are set, only the toast
     * runs now, and the dialog waits for a later state. Each branch calls its matching
     * acknowledgement callback, because any later state that still carries the field would trigger
     * it again.
     */
    @Composable
    fun ScreenEvents(uiState: PlansUiState) {
        LaunchedEffect(uiState) {
            if (uiState.showSupport) {
                // showSupport is checked first, so a pending support request suppresses every
                // other event in this run.
                SupportBottomSheet(this@PlansActivity).show()
                uiState.onSupportShowed()
            } else {
                uiState
                    .showToast
                    ?.let {
                        // The message is a resolvable text that needs a Context, hence
                        // resolve(this@PlansActivity).
                        Toast
                            .makeText(
                                this@PlansActivity,
                                it.resolve(this@PlansActivity),
                                Toast.LENGTH_LONG
                            )
                            .show()
                        uiState.onToastShowed()
                    }
                    ?: run {
                        uiState
                            .showDialog
                            ?.let {
                                // The dialog tag defaults to an empty string when the state leaves
                                // it null, and a null cancel label is passed on as a null negative
                                // button. Confirmation later reaches onConfirm through the
                                // listener set in onCreate.
                                InfoDialog
                                    .newInstance(
                                        title = it.title.resolve(this@PlansActivity),
                                        description = it.message.resolve(this@PlansActivity),
                                        positiveBtn = it.confirm.resolve(this@PlansActivity),
                                        negativeBtn = it.cancel?.resolve(this@PlansActivity),
                                        tag = it.tag.orEmpty()
                                    )
                                    .showSafely(supportFragmentManager)
                                uiState.onDialogShowed()
                            }
                            ?: run {
                                uiState
                                    .subscribe
                                    ?.let {
                                        // Hands the selected product details, offer token and
                                        // offer to the billing service for a new purchase started
                                        // from this activity.
                                        billingService.launchPurchase(
                                            activity = this@PlansActivity,
                                            productDetails = it.productDetails,
                                            offerToken = it.offerToken,
                                            offer = it.offer,
                                        )
                                        uiState.onSubscribeShowed()
                                    }
                                    ?: run {
                                        uiState
                                            .updateSubscription
                                            ?.let {
                                                // Passes the old subscription's id and token with
                                                // the new product and offer, so the billing service
                                                // can change an existing subscription rather than
                                                // start a separate one.
                                                billingService.launchSubscription(
                                                    activity = this@PlansActivity,
                                                    productDetails = it.productDetails,
                                                    offerToken = it.offerToken,
                                                    oldId = it.oldId,
                                                    oldToken = it.oldToken,
                                                )
                                                uiState.onUpgradeSubscriptionShowed()
                                            }
                                            ?: run {
                                                uiState
                                                    .openGooglePlay
                                                    ?.let {
                                                        // Opens the store's subscription management page
                                                        // with a plain ACTION_VIEW intent, which lets the
                                                        // system choose the handling app.
                                                        startActivity(
                                                            Intent(
                                                                Intent.ACTION_VIEW,
                                                                Uri.parse(
                                                                    "https://play.google.com/store/account/subscriptions"
                                                                )
                                                            )
                                                        )
                                                        uiState.onGooglePlayShowed()
                                                    }
                                            }
                                    }
                            }
                    }
            }
        }
    }

    /**
     * A fixed-height 110dp card that shows the banner image cropped to fill, with a spinner while
     * Coil loads it. Tapping it parses the banner's deeplink string and hands it to
     * deeplinkHandler.
     */
    @Composable
    private fun Banner(banner: UserPlanBannerModel) {
        Card(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .height(110.dp)
                .clickable {
                    deeplinkHandler.handleUri(Uri.parse(banner.deeplink))
                },
            shape = RoundedCornerShape(22.dp),
        ) {
            SubcomposeAsyncImage(
                model = banner.imageUrl,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                loading = { CircularProgressIndicator() },
                contentScale = ContentScale.Crop,
            )
        }
    }

    /**
     * The switch is on only for PlanPeriodType.ANNUAL; any other period shows it off, next to the
     * monthly and yearly labels. onCheckedChange ignores the new value and just calls
     * onPeriodChange, so the switch moves only when the view model emits a new periodType.
     */
    @Composable
    fun PlanPeriod(
        modifier: Modifier = Modifier,
        periodType: PlanPeriodType,
        onPeriodChange: () -> Unit,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.subs_monthly),
                modifier = Modifier.padding(end = 16.dp),
                style = MaterialTheme.typography.subtitle1,
            )
            val checkedState = periodType == PlanPeriodType.ANNUAL
            Switch(
                checked = checkedState,
                onCheckedChange = { onPeriodChange() },
                modifier = Modifier.padding(vertical = 12.dp),
            )
            Text(
                text = stringResource(R.string.subs_yearly),
                modifier = Modifier.padding(start = 16.dp),
                style = MaterialTheme.typography.subtitle1,
            )
        }
    }

    /**
     * Draws one plan card: coloured title, optional badge, description, price, details, action
     * buttons and a feature list. The colours and border are derived from the plan type and
     * isCurrent.
     */
    @Composable
    private fun PlanItem(
        modifier: Modifier = Modifier,
        plan: PlanItem,
        hasPlan: Boolean,
        onCheckClick: () -> Unit,
    ) {
        // The when covers every PlanType value used here; the same planColor tints the title, the
        // main button and the feature check icons.
        val planColor = when (plan.type) {
            PlanType.FREE -> PlanFree
            PlanType.EXTENDED -> PlanExtended
            PlanType.PROFESSIONAL -> PlanProfessional
        }
        // Only professional cards use white text, to contrast with their gradient background; all
        // others use PlanText.
        val textColor = if (plan.type == PlanType.PROFESSIONAL) Color.White else PlanText
        val gradientColors = if (plan.type == PlanType.PROFESSIONAL) {
            listOf(ProfessionalGradientStart, ProfessionalGradientEnd)
        } else {
            null
        }
        val cornerShape = RoundedCornerShape(22.dp)
        val fullWidthModifier = modifier.fillMaxWidth()
        // Only the current plan's border takes its plan colour. Every other card gets the neutral
        // PlanBorder, for example a professional card the user does not hold.
        val borderColor = when {
            plan.isCurrent && plan.type == PlanType.PROFESSIONAL -> PlanProfessional
            plan.isCurrent && plan.type == PlanType.EXTENDED -> PlanExtended
            plan.isCurrent && plan.type == PlanType.FREE -> PlanFree
            else -> PlanBorder
        }
        // A wider 5dp border, together with the colour above, marks the current plan; other cards
        // use 2dp.
        val borderWidth = if (plan.isCurrent) 5.dp else 2.dp
        // Professional plans get a gradient background below the border
        val cardModifier = gradientColors
            ?.let {
                // The background is applied before the border, so the gradient fills the rounded
                // shape and the border is drawn on top of it.
                fullWidthModifier
                    .background(Brush.horizontalGradient(it), cornerShape)
                    .border(BorderStroke(borderWidth, borderColor), cornerShape)
            }
            ?: fullWidthModifier.border(BorderStroke(borderWidth, borderColor), cornerShape)
        Column(
            modifier = cardModifier.padding(horizontal = 24.dp, vertical = 40.dp)
        ) {
            // The "taken" label appears only on the current plan's card.
            if (plan.isCurrent) {
                Text(
                    text = stringResource(R.string.subs_plan_taken),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.subtitle1,
                )
            }
            // Plan name
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For partner plans, a space and the partner label are appended to the title;
                // otherwise the suffix is empty.
                Text(
                    text = plan.title.resolve() + (plan.isPartner
                        .takeIf { it }
                        ?.let { " " + stringResource(R.string.subs_user_subscription_partner) }
                        ?: ""),
                    color = planColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6,
                )
                // Badge is only shown on plans that are not taken
                val badge = plan.badge?.takeIf { !plan.isCurrent && it.resolve().isNotBlank() }
                // A badge is shown only if the plan is not current and its resolved text is not
                // blank; an empty badge string therefore draws nothing.
                badge?.let {
                    Text(
                        text = it.resolve(),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .background(PlanBadge, RoundedCornerShape(16.dp))
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
            // The description is rendered as HTML and is skipped entirely when null.
            plan.description?.let {
                HtmlText(
                    it.resolve(),
                    Modifier.padding(top = 16.dp, bottom = 4.dp),
                    textColor,
                    MaterialTheme.typography.body1
                )
            }
            // Plan price
            if (plan.showPrice) {
                // The price column and the period label are aligned to the bottom, so the period
                // sits on the baseline side of the large price.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    Column(horizontalAlignment = Alignment.Start) {
                        // When present, the old price appears above the current price with a
                        // strike-through.
                        plan.oldPrice?.let {
                            Text(
                                text = it.resolve(),
                                color = textColor,
                                style = MaterialTheme.typography.body2.copy(
                                    textDecoration = TextDecoration.LineThrough
                                ),
                            )
                        }
                        // A null price still produces an empty h4 text, so the row keeps its
                        // height.
                        Text(
                            text = plan.price?.resolve().orEmpty(),
                            color = textColor,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.h4,
                        )
                    }
                    // plan.period supplies a string resource id for the period label.
                    Text(
                        text = stringResource(plan.period.res),
                        modifier = Modifier.padding(start = 8.dp, bottom = 4.dp),
                        color = textColor,
                        style = MaterialTheme.typography.h6,
                    )
                }
            }
            // Each detail line is drawn as a bulleted HTML text inside a translucent dark rounded
            // box.
            plan.details?.let { details ->
                Spacer(modifier = Modifier.padding(top = 8.dp))
                Column(
                    modifier = Modifier
                        .background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(16.dp))
                        .padding(8.dp)
                ) {
                    details.forEach {
                        HtmlText(
                            "\u2022 " + it.resolve(),
                            Modifier
                                .padding(vertical = 2.dp)
                                .padding(start = 4.dp),
                            textColor,
                            MaterialTheme.typography.body1
                        )
                    }
                }
            }
            // Plan subscription button
            if (plan.showButton) {
                // Button label from isCurrent and hasPlan: current with hasPlan gives cancel, any
                // other card with hasPlan gives update, and with no plan every card shows select.
                // For example, when the user holds a plan and views another card, the label is
                // update.
                val buttonText = when {
                    plan.isCurrent && hasPlan -> stringResource(R.string.common_cancel)
                    hasPlan -> stringResource(R.string.common_update)
                    else -> stringResource(R.string.posture_model_select)
                }
                // The label changes, but the click always calls the plan's own onPress; the view
                // model decides what that action does.
                AppButton(
                    onClick = { plan.onPress() },
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 8.dp)
                        .fillMaxWidth(),
                    text = buttonText,
                    colors = ButtonDefaults.buttonColors(backgroundColor = planColor),
                )
                // Only the current plan gets the smaller check button, which runs onCheckClick
                // (the state's onCheckGooglePlay).
                if (plan.isCurrent) {
                    AppButton(
                        onClick = { onCheckClick() },
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                        text = stringResource(R.string.subs_check_subscription),
                        size = ButtonSize.SMALL,
                        colors = ButtonDefaults.buttonColors(backgroundColor = PlanFree),
                    )
                }
            }
            // Plan features
            Spacer(modifier = Modifier.padding(top = 8.dp))
            // Each feature is a check icon tinted with the plan colour, followed by HTML text; an
            // empty feature list draws only the spacer above.
            plan.features.forEach { feature ->
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_plan_check),
                        contentDescription = "",
                        modifier = Modifier.padding(top = 2.dp),
                        colorFilter = ColorFilter.tint(planColor),
                    )
                    HtmlText(
                        feature.resolve(),
                        Modifier
                            .padding(vertical = 4.dp)
                            .padding(start = 12.dp),
                        textColor,
                        MaterialTheme.typography.body2
                    )
                }
            }
        }
    }
}
