/*
 * Builds a FetchTermsPdfFileUseCase for Koin from two scope-resolved arguments, pdfNetworking and
 * fileService, each looked up by its declared parameter type.
 */
package com.dalletec.di

import com.dalletec.business.usecase.pdf.FetchTermsPdfFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchTermsPdfFileUseCaseDefinition : Function2<Scope, ParametersHolder,
    FetchTermsPdfFileUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): FetchTermsPdfFileUseCase =
      FetchTermsPdfFileUseCase(pdfNetworking = p1.get(), fileService = p1.get())
}
