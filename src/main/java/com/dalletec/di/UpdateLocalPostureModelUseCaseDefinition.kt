/*
 * Builds an UpdateLocalPostureModelUseCase for Koin, resolving its postureRepository argument from
 * the scope by the constructor parameter's declared type each time it is invoked.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.UpdateLocalPostureModelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateLocalPostureModelUseCaseDefinition : Function2<Scope, ParametersHolder,
    UpdateLocalPostureModelUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): UpdateLocalPostureModelUseCase =
      UpdateLocalPostureModelUseCase(postureRepository = p1.get())
}
