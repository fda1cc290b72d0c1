/*
 * Builds the stepped march report generator for Koin, each of its four dependencies resolved from
 * the calling scope by the constructor parameter's type when the definition is invoked.
 */
package com.dalletec.di

import com.dalletec.business.usecase.pdf.dynamic.GenerateSteppedMarchPdfUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SteppedMarchPdfUseCaseFactory: Function2<Scope, ParametersHolder, GenerateSteppedMarchPdfUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GenerateSteppedMarchPdfUseCase = GenerateSteppedMarchPdfUseCase(
        app = scope.get(),
        pdfNetworking = scope.get(),
        filesUseCase = scope.get(),
        userService = scope.get()
    )
}
