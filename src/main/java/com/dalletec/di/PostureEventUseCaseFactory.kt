/*
 * Koin definition that builds a PostureEventUseCase from a repository resolved out of the calling
 * scope by type.
 */
package com.dalletec.di

import posture.PostureEventUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PostureEventUseCaseFactory: Function2<Scope, ParametersHolder, PostureEventUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): PostureEventUseCase = PostureEventUseCase(
        repository = scope.get(),
    )
}
