/*
 * Picks the user's next step by testing conditions in a fixed priority order and returning the
 * first that applies: logged-out flag, missing current user, missing connection permission,
 * pending what's-new, outdated terms of use, outdated privacy policy, otherwise MAIN. Each check
 * runs only when all earlier ones passed, so reordering them changes which step wins.
 */
package com.dalletec.business.usecase.navigation

import com.dalletec.business.usecase.login.LogoutUseCase
import com.dalletec.business.service.PreferencesService
import app.config.RemoteConfigService
import com.dalletec.business.service.user.UserService

class UserNavigationUseCaseImpl(
    private val userService: UserService,
    private val preferencesService: PreferencesService,
    private val remoteConfigService: RemoteConfigService,
    private val logoutUseCase: LogoutUseCase
) : NextStepResolver {

    override suspend fun resolveNextStep(
        hasConnectionPermission:Boolean
    ): UserNextStep {
        val hasLoggedOut = preferencesService.isLoggedOut()
        if (hasLoggedOut){
            // The logged-out flag wins over everything, even when a current user is still
            // returned.
            logoutUseCase.logout()
            return UserNextStep.LOGIN
        }

        val user = userService.getCurrentUser() ?: return UserNextStep.LOGIN

        if(!hasConnectionPermission) return UserNextStep.PERMISSION

        val notifiedNews = preferencesService.shouldShowWhatsNew()

        if(notifiedNews) return UserNextStep.WHATS_NEW

        // Null dates become 0L, so with no remote update date any recorded acceptance counts as
        // current; for example, accepted 500 against update 400 passes, while accepted 300 fails.
        val lastTermsChange = user.profile.dateAcceptedTermsOfUse ?: 0L
        val lastTermsUpdate = remoteConfigService.getTermsOfUseUpdateDate() ?: 0L

        // A missing acceptance date counts as not accepted
        val hasSeenTermsRecently = user.profile.dateAcceptedTermsOfUse != null && lastTermsChange >= lastTermsUpdate
        if (!hasSeenTermsRecently)
            // Outdated terms only block when the feature is enabled; otherwise control falls
            // through to the privacy check.
            if (remoteConfigService.isTermsAndConditionsEnabled())
                return UserNextStep.TERMS_OF_USE

        val lastPrivacyPolicyChange = user.profile.dateAcceptedPrivacyPolicy ?: 0L
        val lastPrivacyPolicyUpdate = remoteConfigService.getPrivacyPolicyUpdateDate() ?: 0L

        val hasSeenPrivacyPoliciesRecently = user.profile.dateAcceptedPrivacyPolicy != null && lastPrivacyPolicyChange >= lastPrivacyPolicyUpdate
        if (!hasSeenPrivacyPoliciesRecently)
            if (remoteConfigService.isPrivacyPolicyEnabled())
                return UserNextStep.PRIVACY_POLICIES

        return UserNextStep.MAIN
    }
}
