/*
 * Drives the main screen's tab bar and its startup work. All four tab callbacks go through
 * selectTab, which logs analytics and posts the tab only when it differs from selectedTab. On
 * lifecycle create, one coroutine fetches remote config and sets notification topics from the
 * local plan and the build type. It then offers the update dialog or the rate prompt, and after
 * that checks cloud changes and permissions. Each resume refreshes the plan and schedules
 * background work. Results reach the view as one-shot Event values posted to LiveData.
 */
package com.dalletec.home.viewmodel

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import usecase.PromptEligibilityUseCase
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.HomeTabClickEvent
import com.dalletec.business.service.analytics.MainCameraClickEvent
import com.dalletec.business.service.analytics.MoreTabClickEvent
import com.dalletec.business.service.analytics.MyProgressTabClickEvent
import com.dalletec.business.service.analytics.PatientsTabClickEvent
import com.dalletec.business.service.analytics.RateDialogShowedEvent
import com.dalletec.business.service.analytics.UpdateAppNowShowedEvent
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.plan.RetrievePlanPlanUseCase
import com.dalletec.business.usecase.sync_files.VerifyCloudChangeUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.views.HomeTabBar
import config.EnvironmentConfig
import com.dalletec.business.service.PreferencesService
import events.Event
import kotlinx.coroutines.launch
import permissions.PermissionsUseCase
import app.config.RemoteConfigService
import app.review.ReviewPromptUseCase
import app.subscription.usecase.SubscribeToTopicUseCase
import app.subscription.usecase.UnsubscribeFromTopicUseCase
import work.WorkManagerService

class PostureMainViewModel(
    application: Application,
    private val analyticsService: AnalyticsLogger,
    private val workManagerService: WorkManagerService,
    private val prefs: PreferencesService,
    private val shouldShowAppUpdateDialogUseCase: PromptEligibilityUseCase,
    private val shouldShowRateDialogUseCase: ReviewPromptUseCase,
    private val remoteConfigService: RemoteConfigService,
    private val subscribeToTopicUseCase: SubscribeToTopicUseCase,
    private val unsubscribeToTopicUseCase: UnsubscribeFromTopicUseCase,
    private val retrievePlanPlanUseCase: RetrievePlanPlanUseCase,
    private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    private val verifyCloudChangeUseCase: VerifyCloudChangeUseCase,
    private val environmentConfig: EnvironmentConfig,
    private val getPermissionsUseCase: PermissionsUseCase
) : BaseAndroidViewModel(application), HomeTabBar.HomeTabSelectionListener {

    val resetEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent2 = MutableLiveData<Event<Unit>>()
    val tabEvent = MutableLiveData<Event<HomeTabBar.Tab>>()
    val navigateEvent = MutableLiveData<Event<Unit>>()
    val showRateDialogEvent = MutableLiveData<Event<Unit>>()

    /**
     * Starts at TAB_0, so a first tap on the home tab logs nothing and posts nothing. No code in
     * this class resets it.
     */
    private var selectedTab = HomeTabBar.Tab.TAB_0

    override fun onHomeTabSelected() {
        selectTab(HomeTabBar.Tab.TAB_0, HomeTabClickEvent)
    }

    override fun onProgressTabSelected() {
        selectTab(HomeTabBar.Tab.TAB_1, MyProgressTabClickEvent)
    }

    override fun onMoreTabSelected() {
        // More maps to TAB_3 and patients to TAB_2, so the tab numbers don't follow the order of
        // these callbacks.
        selectTab(HomeTabBar.Tab.TAB_3, MoreTabClickEvent)
    }

    override fun onPatientsTabSelected() {
        selectTab(HomeTabBar.Tab.TAB_2, PatientsTabClickEvent.INSTANCE)
    }

    override fun onAddButtonClicked() {
        // The add button skips selectTab: it logs and posts resetEvent on every tap, including
        // repeated ones, and leaves selectedTab unchanged.
        analyticsService.logEvent(MainCameraClickEvent)
        resetEvent.postUnitEvent()
    }

    /////////////////////////////////////////////////////
    // INIT
    /////////////////////////////////////////////////////

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onInit() = viewModelScope.launch {
        remoteConfigService.fetch()
        subscribeToTopicUseCase.execute(SubscribeToTopicUseCase.SubscribeParams("allUsersNotificationsTopic"))
        val currentPlan = fetchLocalActivePlanUseCase.run(UseCaseV1.NoParams)
        // A FREE plan leaves the prime topic and any other plan joins it, so the prime
        // subscription follows the locally stored plan on each create.
        if (currentPlan == PlanType.FREE)
            unsubscribeToTopicUseCase.execute(UnsubscribeFromTopicUseCase.UnsubscribeParams("primeUsersNotificationsTopic"))
        else
            subscribeToTopicUseCase.execute(SubscribeToTopicUseCase.SubscribeParams("primeUsersNotificationsTopic"))
        // The debug topic is only ever added here and never removed by this class.
        if (environmentConfig.isDebug())
            subscribeToTopicUseCase.execute(SubscribeToTopicUseCase.SubscribeParams("debugTopic"))
        // The update check wins: when it is true the rate check is not run, so at most one prompt
        // appears per create.
        if (shouldShowAppUpdateDialogUseCase.run(UseCaseV1.NoParams)) {
            showInfoDialog(
                R.string.main_out_of_date,
                R.string.main_update_app,
                R.string.common_update_now,
                R.string.common_later,
                R.drawable.app_new_logo,
                "UPDATE_APP_TAG"
            )
            analyticsService.logEvent(UpdateAppNowShowedEvent)
        } else if (shouldShowRateDialogUseCase.run(UseCaseV1.NoParams)) {
            showRateDialogEvent.postUnitEvent()
            analyticsService.logEvent(RateDialogShowedEvent.INSTANCE)
        }
        // These two steps run after the dialog decision, whichever branch was taken.
        verifyCloudChangeUseCase.execute(Unit)
        getPermissionsUseCase.execute(Unit)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = viewModelScope.launch {
        // Unlike onInit, this repeats on every resume, each time the screen returns to the
        // foreground.
        retrievePlanPlanUseCase.execute(Unit)
        workManagerService.scheduleWork()
    }

    /////////////////////////////////////////////////////
    // P R I V A T E
    /////////////////////////////////////////////////////

    private fun selectTab(tab: HomeTabBar.Tab, event: AnalyticsEvent) {
        // A repeat tap on the current tab neither logs nor posts. selectedTab is updated before
        // tabEvent is posted.
        if (selectedTab == tab) return
        analyticsService.logEvent(event)
        selectedTab = tab
        tabEvent.postEvent(tab)
    }
}
