/*
 * Hands Koin a LoginUseCaseImpl for the LoginRepository type. Its login provider, users provider,
 * user service and login networking are all resolved from the scope on each invoke.
 */
package com.dalletec.di

import com.dalletec.business.usecase.login.LoginRepository
import com.dalletec.business.usecase.login.LoginUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginRepositoryDefinition : (Scope, ParametersHolder) -> LoginRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): LoginRepository {
        return LoginUseCaseImpl(
            loginProvider = scope.get(),
            usersProvider = scope.get(),
            userService = scope.get(),
            loginNetworking = scope.get(),
        )
    }
}
