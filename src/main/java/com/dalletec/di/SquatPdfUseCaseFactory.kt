/*
 * Koin definition for the squat report generator, wired like the jump and stepped march ones: app,
 * PDF networking, files use case and user service from the scope.
 */
package com.dalletec.di

import com.dalletec.business.usecase.pdf.dynamic.GenerateSquatPdfUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SquatPdfUseCaseFactory: Function2<Scope, ParametersHolder, GenerateSquatPdfUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GenerateSquatPdfUseCase = GenerateSquatPdfUseCase(
        app = scope.get(),
        pdfNetworking = scope.get(),
        filesUseCase = scope.get(),
        userService = scope.get()
    )
}
