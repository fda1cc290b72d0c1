/*
 * Chooses where the user goes next by asking NextStepResolver for a step and opening the matching
 * screen. First it checks whether every permission from getRequiredPermissions is granted and
 * passes that flag to the resolver. Every resolved step calls finishAllActivities before
 * navigateTo. Only the MAIN step forwards the caller's bundle. The work runs inside launch from
 * the app's coroutines package.
 */
package com.dalletec.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalletec.business.usecase.navigation.NextStepResolver
import com.dalletec.business.usecase.navigation.UserNextStep
import com.dalletec.domain.commons.extensions.getRequiredPermissions
import com.dalletec.domain.commons.extensions.hasPermission
import com.dalletec.domain.model.TermsType
import com.dalletec.home.ui.PostureMainActivity
import com.dalletec.infrastructure.coroutines.launch
import com.dalletec.login_feature.screens.LoginRegisterActivity
import com.dalletec.presentation.navigation.BaseNavigation
import com.dalletec.presentation.ui.PermissionActivity
import com.dalletec.presentation.ui.TermsActivity
import com.dalletec.presentation.ui.whatsnew.WhatsNewActivity
import navigation.UserNavigation

class UserNavigationImpl(
    private val userNavigationUseCase: NextStepResolver
) : UserNavigation, BaseNavigation() {

    override fun navigateNext(bundle: Bundle?) {
        launch {
            // getActivity() is read inside the launched block, so the activity used is the one
            // that is current when the block runs. With none, nothing happens.
            getActivity()?.let { context ->
                val permissions = getRequiredPermissions()
                // Compares the granted count with the total. For example, with 3 required and 2
                // granted, 2 == 3 is false. With an empty list, 0 == 0 makes the flag true.
                val allPermissionsGranted = permissions.count { hasPermission(context, it) } ==
                        permissions.size

                when (userNavigationUseCase.resolveNextStep(allPermissionsGranted)) {
                    UserNextStep.LOGIN -> {
                        finishAllActivities()
                        navigateTo(LoginRegisterActivity::class)
                    }

                    UserNextStep.PERMISSION -> {
                        finishAllActivities()
                        navigateTo(PermissionActivity::class)
                    }

                    UserNextStep.TERMS_OF_USE -> {
                        finishAllActivities()
                        navigateTo(
                            from = TermsActivity::class,
                            arguments = TermsActivity.newArguments(TermsType.TERMS_AND_CONDITIONS)
                        )
                    }

                    UserNextStep.PRIVACY_POLICIES -> {
                        finishAllActivities()
                        navigateTo(
                            from = TermsActivity::class,
                            arguments = TermsActivity.newArguments(TermsType.PRIVACY_POLICIES)
                        )
                    }

                    UserNextStep.MAIN -> {
                        finishAllActivities()
                        // A null bundle is replaced with an empty one, so the main screen always
                        // receives arguments.
                        navigateTo(PostureMainActivity::class, bundle ?: bundleOf())
                    }
                    UserNextStep.WHATS_NEW -> {
                        finishAllActivities()
                        navigateTo(WhatsNewActivity::class)
                    }
                    // A null step leaves the current screen in place and finishes nothing.
                    null -> { /* no-op */ }
                }
            }
        }
    }
}
