/*
 * Maps RegistrationRepository to RegisterUseCaseImpl. Its registration networking, login provider
 * and user service are resolved from the Koin scope each time this function is invoked.
 */
package com.dalletec.di

import com.dalletec.business.usecase.register.RegisterUseCaseImpl
import com.dalletec.business.usecase.register.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegistrationRepositoryDefinition : (Scope, ParametersHolder) -> RegistrationRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): RegistrationRepository {
        return RegisterUseCaseImpl(
            registerNetworking = scope.get(),
            loginProvider = scope.get(),
            userService = scope.get(),
        )
    }
}
