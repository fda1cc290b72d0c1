/*
 * Builds the jump report generator for Koin, resolving the app, PDF networking, files use case and
 * user service from the scope, each by its constructor parameter's type.
 */
package com.dalletec.di

import com.dalletec.business.usecase.pdf.dynamic.GenerateJumpPdfUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object JumpPdfUseCaseFactory: Function2<Scope, ParametersHolder, GenerateJumpPdfUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GenerateJumpPdfUseCase = GenerateJumpPdfUseCase(
        app = scope.get(),
        pdfNetworking = scope.get(),
        filesUseCase = scope.get(),
        userService = scope.get()
    )
}
