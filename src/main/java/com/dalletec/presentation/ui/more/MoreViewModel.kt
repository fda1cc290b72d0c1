/*
 * Builds the menu list for the "more" screen and turns item clicks into an analytics log plus a
 * one-shot Event. The fragment observes these events to navigate. The list and the version text
 * are computed once, when the object is constructed, so later remote config changes are not
 * reflected. Logging out takes two steps: the logout item only asks for a confirmation dialog, and
 * the fragment's positive click then calls logout().
 */
package com.dalletec.presentation.ui.more

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.DidLogoutEvent
import com.dalletec.business.service.analytics.LogoutClickEvent
import com.dalletec.business.service.analytics.MainSettingsClickEvent
import com.dalletec.business.service.analytics.MorePolicyPrivacyClickEvent
import com.dalletec.business.service.analytics.MoreSupportClickEvent
import com.dalletec.business.service.analytics.MoreTermsAndConditionsClickEvent
import com.dalletec.business.service.analytics.MoreUserSubscriptionClickEvent
import com.dalletec.business.usecase.login.LogoutUseCase
import com.dalletec.domain.model.TermsType
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.getAppStringWithArgs
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnit
import com.dalletec.presentation.commons.extensions.postUnitEvent
import config.EnvironmentConfig
import events.Event
import menu.MoreItemModel as MoreItem
import app.more.items.StepData
import kotlinx.coroutines.launch
import app.config.RemoteConfigService

class MoreViewModel(
    application: Application,
    private val logoutUseCase: LogoutUseCase,
    private val analyticsService: AnalyticsLogger,
    environmentConfig: EnvironmentConfig,
    private val remoteConfig: RemoteConfigService
) : BaseAndroidViewModel(application) {

    /**
     * Each event stream is held privately as MutableLiveData and exposed as read-only LiveData, so
     * only this class can post to it.
     */
    private val logoutEvent = MutableLiveData<Event<Unit>>()
    val logoutEventLiveData: LiveData<Event<Unit>> = logoutEvent
    private val settingsEvent = MutableLiveData<Event<Unit>>()
    val settingsEventLiveData: LiveData<Event<Unit>> = settingsEvent
    private val subscriptionEvent = MutableLiveData<Event<Unit>>()
    val subscriptionEventLiveData: LiveData<Event<Unit>> = subscriptionEvent
    private val supportEvent = MutableLiveData<Event<Unit>>()
    val supportEventLiveData: LiveData<Event<Unit>> = supportEvent
    private val termsEvent = MutableLiveData<Event<TermsType>>()
    val termsEventLiveData: LiveData<Event<TermsType>> = termsEvent
    val errorEvent: LiveData<Event<Unit>> = MutableLiveData()
    /**
     * The common_version string is formatted once with the configured version name and version
     * code.
     */
    val versionText: LiveData<String> = MutableLiveData(
        getAppStringWithArgs(
            R.string.common_version,
            environmentConfig.versionName(),
            environmentConfig.versionCode()
        )
    )
    /**
     * Each section is a list, and flatten() joins the sections. For example, with both documents
     * enabled the result has 8 elements: the terms header, 2 document items, the others header and
     * 4 items. With only the privacy policy enabled it has 7, and with neither enabled it has 5,
     * because the terms section is empty.
     */
    val moreItems: LiveData<List<Any>> = MutableLiveData(
        listOf(
            // The terms section is shown only when at least one document is enabled
            if (!remoteConfig.isTermsAndConditionsEnabled() && !remoteConfig.isPrivacyPolicyEnabled()) {
                emptyList()
            } else {
                // The section header goes first, so it always comes before the document items it
                // introduces.
                mutableListOf<Any>(StepData(R.string.more_terms)).apply {
                    if (remoteConfig.isTermsAndConditionsEnabled()) add(MoreItem(R.string.more_terms_and_conditions) {
                        analyticsService.logEvent(MoreTermsAndConditionsClickEvent)
                        termsEvent.postEvent(TermsType.TERMS_AND_CONDITIONS)
                    })
                    if (remoteConfig.isPrivacyPolicyEnabled()) add(MoreItem(R.string.more_privacy_policy) {
                        analyticsService.logEvent(MorePolicyPrivacyClickEvent)
                        termsEvent.postEvent(TermsType.PRIVACY_POLICIES)
                    })

                }
            },
            listOf(
                StepData(R.string.more_others),
                MoreItem(R.string.more_settings) {
                    analyticsService.logEvent(MainSettingsClickEvent)
                    settingsEvent.postUnitEvent()
                },
                MoreItem(R.string.subs_user_subscription) {
                    analyticsService.logEvent(MoreUserSubscriptionClickEvent)
                    subscriptionEvent.postUnitEvent()
                },
                MoreItem(R.string.more_support) {
                    analyticsService.logEvent(MoreSupportClickEvent)
                    this.supportEvent.postUnitEvent()
                },
                MoreItem(R.string.more_logout, R.color.md_red_500) {
                    analyticsService.logEvent(LogoutClickEvent)
                    showResourceDialog(
                        R.string.more_logout,
                        R.string.more_logout_content,
                        R.string.common_yes,
                        R.string.common_no
                    )
                },
            ),
        ).flatten()
    )


    /**
     * The steps run in order inside viewModelScope, which is cancelled when the view model is
     * cleared. The dismiss and navigation events are posted only after logoutUseCase.logout()
     * returns. If it throws, the coroutine stops and the fragment never navigates to login.
     */
    fun logout() {
        viewModelScope.launch {
            resetText()
            analyticsService.logEvent(DidLogoutEvent)
            logoutUseCase.logout()
            dismissEvent.postUnit()
            logoutEvent.postUnitEvent()
        }
    }
}
