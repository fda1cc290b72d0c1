/*
 * Builds a CalculateDynamicAnglesUseCase for Koin, resolving both context and angleStructProvider
 * from the scope; resolution fails if either type has no registered definition.
 */
package com.dalletec.di

import com.dalletec.business.usecase.angles.CalculateDynamicAnglesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalculateDynamicAnglesUseCaseDefinition : Function2<Scope, ParametersHolder,
    CalculateDynamicAnglesUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): CalculateDynamicAnglesUseCase =
      CalculateDynamicAnglesUseCase(context = p1.get(), angleStructProvider = p1.get())
}
