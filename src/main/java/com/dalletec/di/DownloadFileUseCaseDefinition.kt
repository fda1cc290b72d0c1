/*
 * Builds a DownloadFileUseCase for Koin, resolving its fileService argument from the scope by type
 * on each invocation.
 */
package com.dalletec.di

import com.dalletec.business.usecase.pdf.DownloadFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadFileUseCaseDefinition : Function2<Scope, ParametersHolder, DownloadFileUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): DownloadFileUseCase =
      DownloadFileUseCase(fileService = p1.get())
}
