/*
 * Routes the terms flow to the subscription, settings, partnerships, terms and login screens
 * through navigateTo. Only navigateToLogin calls finishAllActivities before it navigates.
 */
package com.dalletec.navigation

import com.pelrivik.partnerships.ui.PartnershipsActivity
import com.pelrivik.settings.ui.SettingsActivity
import com.dalletec.domain.model.TermsType
import com.dalletec.login_feature.screens.LoginRegisterActivity
import com.dalletec.presentation.navigation.BaseNavigation
import com.dalletec.presentation.ui.TermsActivity
import com.dalletec.presentation.ui.plans.PlansActivity
import navigation.TermsNavigation

class TermsNavigationImpl : TermsNavigation, BaseNavigation() {
    override fun navigateToSubscription() {
        navigateTo(PlansActivity::class)
    }

    override fun navigateToSettings() {
        navigateTo(SettingsActivity::class)
    }

    override fun showError() {
        navigateTo(PartnershipsActivity::class)
    }

    override fun navigateToTerms(type: TermsType?) {
        // The second argument of newArguments is false here, whereas UserNavigationImpl passes
        // only the terms type.
        navigateTo(
            from = TermsActivity::class,
            arguments = TermsActivity.newArguments(type, false)
        )
    }

    override fun navigateToLogin() {
        finishAllActivities()
        navigateTo(LoginRegisterActivity::class)
    }
}
