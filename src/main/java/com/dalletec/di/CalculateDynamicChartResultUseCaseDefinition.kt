/*
 * Builds a CalculateDynamicChartResultUseCase whose calculateDynamicAnglesUseCase argument is
 * resolved from the Koin scope by its declared type, so a definition for that type must be
 * reachable.
 */
package com.dalletec.di

import com.dalletec.business.usecase.angles.CalculateDynamicChartResultUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalculateDynamicChartResultUseCaseDefinition : Function2<Scope, ParametersHolder,
    CalculateDynamicChartResultUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): CalculateDynamicChartResultUseCase =
      CalculateDynamicChartResultUseCase(calculateDynamicAnglesUseCase = p1.get())
}
