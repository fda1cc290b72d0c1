/*
 * Koin definition for GetOtherOptionsUseCase; its networking argument comes from the scope, so a
 * matching definition must be registered before this runs.
 */
package com.dalletec.di

import com.dalletec.business.usecase.home.GetOtherOptionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetOtherOptionsUseCaseFactory: Function2<Scope, ParametersHolder, GetOtherOptionsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetOtherOptionsUseCase = GetOtherOptionsUseCase(
        networking = scope.get()
    )
}
