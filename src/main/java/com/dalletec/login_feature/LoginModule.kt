package com.dalletec.login_feature

import com.dalletec.login_feature.viewmodel.ForgotPasswordViewModel
import com.dalletec.login_feature.viewmodel.LoginViewModel
import com.dalletec.login_feature.viewmodel.MigrationViewModel
import com.dalletec.login_feature.viewmodel.RegisterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginModule = module {
    // Callers must pass parametersOf(isSessionExpiredMode, emailReference) in this order; the types are
    // checked only at runtime.
    viewModel { (isSessionExpiredMode: Boolean, emailReference: String?) ->
        LoginViewModel(
            application = get(),
            loginUseCase = get(),
            registerUseCase = get(),
            analyticsService = get(),
            filesUseCase = get(),
            userService = get(),
            isRegistration = isSessionExpiredMode,
            initialEmail = emailReference
        )
    }

    viewModel {
        RegisterViewModel(
            application = get(),
            registerUseCase = get(),
            analyticsService = get()
        )
    }

    viewModel {
        ForgotPasswordViewModel(
            app = get(),
            loginUseCase = get(),
            analyticsService = get()
        )
    }

    // Parameters are read by index, so uid must come first and token second. A missing
    // token fails at resolution.
    viewModel { params ->
        MigrationViewModel(
            app = get(),
            analyticsService = get(),
            migrateAccountUseCase = get(),
            uid = params[0],
            token = params[1]
        )
    }
}
