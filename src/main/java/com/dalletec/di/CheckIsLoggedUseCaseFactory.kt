/*
 * Builds a CheckIsLoggedUseCase for Koin, resolving its auth dependency from the calling scope by
 * the constructor parameter's type on each invocation.
 */
package com.dalletec.di

import com.dalletec.business.usecase.session.CheckIsLoggedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckIsLoggedUseCaseFactory: Function2<Scope, ParametersHolder, CheckIsLoggedUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckIsLoggedUseCase = CheckIsLoggedUseCase(
        auth = scope.get()
    )
}
