/*
 * Builds a GeneratePostureResultUseCase for Koin from four positional scope lookups; argument
 * order follows the constructor, and each lookup's type is inferred from its parameter.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.GeneratePostureResultUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GeneratePostureResultUseCaseDefinition : Function2<Scope, ParametersHolder,
    GeneratePostureResultUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): GeneratePostureResultUseCase =
      GeneratePostureResultUseCase(p1.get(), p1.get(),
      p1.get(), p1.get())
}
