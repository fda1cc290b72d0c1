/*
 * Builds an UpdateLocalDynamicModelUseCase for Koin, taking its dynamicModelRepository argument
 * from the scope, where a missing definition for that type makes resolution fail.
 */
package com.dalletec.di

import com.dalletec.business.usecase.dynamic.UpdateLocalDynamicModelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateLocalDynamicModelUseCaseDefinition : Function2<Scope, ParametersHolder,
    UpdateLocalDynamicModelUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UpdateLocalDynamicModelUseCase =
      UpdateLocalDynamicModelUseCase(dynamicModelRepository = p1.get())
}
