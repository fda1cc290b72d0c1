/*
 * Koin definition producing a GetDashboardUseCase whose networking dependency is looked up in the
 * calling scope by type on each invocation.
 */
package com.dalletec.di

import com.dalletec.business.usecase.home.GetDashboardUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetDashboardUseCaseFactory: Function2<Scope, ParametersHolder, GetDashboardUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetDashboardUseCase = GetDashboardUseCase(
        networking = scope.get(),
    )
}
