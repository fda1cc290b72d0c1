/*
 * Builds a PermissionsUseCase for Koin around a repository looked up in the calling scope by type.
 */
package com.dalletec.di

import permissions.PermissionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PermissionsUseCaseFactory: Function2<Scope, ParametersHolder, PermissionsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): PermissionsUseCase = PermissionsUseCase(
        repository = scope.get(),
    )
}
