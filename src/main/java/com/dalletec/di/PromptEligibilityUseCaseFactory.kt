/*
 * Builds PromptEligibilityUseCase from preferences, remote config and the environment config, each
 * pulled from the Koin scope by type.
 */
package com.dalletec.di

import config.EnvironmentConfig
import com.dalletec.business.service.PreferencesService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.PromptEligibilityUseCase
import app.config.RemoteConfigService

internal object PromptEligibilityUseCaseFactory : (Scope, ParametersHolder) -> PromptEligibilityUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PromptEligibilityUseCase {
        // EnvironmentConfig must be resolvable from this scope like the two services, or Koin
        // throws while constructing the use case.
        return PromptEligibilityUseCase(
            scope.get<PreferencesService>(),
            scope.get<RemoteConfigService>(),
            scope.get<EnvironmentConfig>()
        )
    }
}
