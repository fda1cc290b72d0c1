/*
 * Builds a GetHomeUseCase for Koin, passing it the networking instance resolved from the scope at
 * call time.
 */
package com.dalletec.di

import com.dalletec.business.usecase.home.GetHomeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetHomeUseCaseFactory: Function2<Scope, ParametersHolder, GetHomeUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetHomeUseCase = GetHomeUseCase(
        networking = scope.get()
    )
}
