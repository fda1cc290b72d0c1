package com.dalletec.login_feature

import com.dalletec.login_feature.viewmodel.ForgotPasswordViewModel
import com.dalletec.login_feature.viewmodel.LoginViewModel
import com.dalletec.login_feature.viewmodel.MigrationViewModel
import com.dalletec.login_feature.viewmodel.RegisterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginModule = module {
    // Callers must pass parametersOf(onboardingShown, versionName) in this order; the types are
    // checked only at runtime.
    viewModel { (onboardingShown: Boolean, versionName: String) ->
        LoginViewModel(
            application = get(),
            loginRepository = get(),
            registrationRepository = get(),
            analyticsLogger = get(),
            filesUseCase = get(),
            userService = get(),
            onboardingShown = onboardingShown,
            currentVersionName = versionName
        )
    }

    viewModel {
        RegisterViewModel(
            application = get(),
            registrationRepository = get(),
            analyticsLogger = get()
        )
    }

    viewModel {
        ForgotPasswordViewModel(
            application = get(),
            loginRepository = get(),
            analyticsLogger = get()
        )
    }

    // Parameters are read by index, so email must come first and password second. A missing
    // password fails at resolution.
    viewModel { params ->
        MigrationViewModel(
            application = get(),
            analyticsLogger = get(),
            migrateAccountUseCase = get(),
            email = params[0],
            password = params[1]
        )
    }
}
