/*
 * Builds a SaveLocalDynamicModelUseCase for Koin from four positional scope lookups; each lookup's
 * type comes from its constructor position, and any type without a definition makes resolution
 * fail.
 */
package com.dalletec.di

import com.dalletec.business.usecase.dynamic.SaveLocalDynamicModelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveLocalDynamicModelUseCaseDefinition : Function2<Scope, ParametersHolder,
    SaveLocalDynamicModelUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): SaveLocalDynamicModelUseCase =
      SaveLocalDynamicModelUseCase(p1.get(), p1.get(),
      p1.get(), p1.get())
}
