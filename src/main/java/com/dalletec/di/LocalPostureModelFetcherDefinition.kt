/*
 * Binds PostureRepository to a LocalPostureModelFetcher. Its repository argument is fetched from
 * the Koin scope by the type of that constructor parameter.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.LocalPostureModelFetcher
import com.dalletec.business.usecase.posture.PostureRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalPostureModelFetcherDefinition : (Scope, ParametersHolder) -> PostureRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PostureRepository {
        return LocalPostureModelFetcher(
            repository = scope.get(),
        )
    }
}
