/*
 * Builds LogoutUseCaseImpl from eleven dependencies resolved from the scope. They cover file,
 * patient, posture, dynamic model, user and plan storage, plus preferences, background work, topic
 * unsubscription, authentication and the user service.
 */
package com.dalletec.di

import com.dalletec.business.usecase.login.LogoutUseCase
import com.dalletec.business.usecase.login.LogoutUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoutUseCaseDefinition : (Scope, ParametersHolder) -> LogoutUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): LogoutUseCase {
        // Each of these types needs a Koin definition, or resolution throws before the instance is
        // constructed.
        return LogoutUseCaseImpl(
            filesUseCase = scope.get(),
            patientRepository = scope.get(),
            postureRepository = scope.get(),
            userRepository = scope.get(),
            plansRepository = scope.get(),
            dynamicModelRepository = scope.get(),
            preferencesService = scope.get(),
            workManagerService = scope.get(),
            unsubscribeToTopicUseCase = scope.get(),
            auth = scope.get(),
            userService = scope.get(),
        )
    }
}
