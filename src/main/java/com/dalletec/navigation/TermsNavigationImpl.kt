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
    override fun openPlans() {
        navigateTo(PlansActivity::class)
    }

    override fun openSettings() {
        navigateTo(SettingsActivity::class)
    }

    override fun openPartnerships() {
        navigateTo(PartnershipsActivity::class)
    }

    override fun openTerms(type: TermsType?) {
        // type may be null and is passed through. False goes as the second argument, while the
        // start-up flow passes only the type.
        navigateTo(
            from = TermsActivity::class,
            arguments = TermsActivity.newArguments(type, false)
        )
    }

    override fun openLogin() {
        // Only login clears the stack first. The other targets open on top of the current screen.
        finishAllActivities()
        navigateTo(LoginRegisterActivity::class)
    }
}
