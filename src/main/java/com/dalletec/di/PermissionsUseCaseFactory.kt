package com.dalletec.di

import permissions.PermissionsUseCase
import org.koin.core.scope.Scope

object PermissionsUseCaseFactory: Function2<Scope, zn.a_2, PermissionsUseCase> {
    /**
     * Takes a single repository, resolved from the scope by its type.
     */
    override fun invoke(scope: Scope, params: zn.a_2): PermissionsUseCase = PermissionsUseCase(
        repository = scope.get(),
    )
}
