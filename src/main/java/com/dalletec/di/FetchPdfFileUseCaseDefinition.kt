/*
 * Builds a FetchPdfFileUseCase for Koin, resolving its fileService argument from the scope by type
 * on each invocation.
 */
package com.dalletec.di

import com.dalletec.business.usecase.pdf.FetchPdfFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchPdfFileUseCaseDefinition : Function2<Scope, ParametersHolder, FetchPdfFileUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): FetchPdfFileUseCase =
      FetchPdfFileUseCase(fileService = p1.get())
}
