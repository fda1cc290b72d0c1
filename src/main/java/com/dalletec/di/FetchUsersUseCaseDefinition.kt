/*
 * Builds a FetchUsersUseCase for Koin, resolving its usersProvider argument from the scope by the
 * parameter's declared type.
 */
package com.dalletec.di

import com.dalletec.business.usecase.users.FetchUsersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchUsersUseCaseDefinition : Function2<Scope, ParametersHolder, FetchUsersUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): FetchUsersUseCase =
      FetchUsersUseCase(usersProvider = p1.get())
}
