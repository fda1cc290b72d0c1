/*
 * Builds the navigation step resolver, a UserNavigationUseCaseImpl exposed as NextStepResolver. It
 * combines the user service, preferences, remote config and logout use case from the Koin scope.
 */
package com.dalletec.di

import com.dalletec.business.usecase.login.LogoutUseCase
import com.dalletec.business.usecase.navigation.NextStepResolver
import com.dalletec.business.usecase.navigation.UserNavigationUseCaseImpl
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.RemoteConfigService

internal object NextStepResolverFactory : (Scope, ParametersHolder) -> NextStepResolver {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NextStepResolver {
        // All four dependencies are resolved eagerly when the resolver is built, not when it is
        // later used, so each must be resolvable at this point.
        return UserNavigationUseCaseImpl(
            scope.get<UserService>(),
            scope.get<PreferencesService>(),
            scope.get<RemoteConfigService>(),
            scope.get<LogoutUseCase>()
        )
    }
}
