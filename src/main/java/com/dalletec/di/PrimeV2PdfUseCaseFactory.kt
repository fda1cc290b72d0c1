/*
 * Koin definition for the second prime report generator, which takes only PDF networking and a
 * files use case from the scope, with no app or user service.
 */
package com.dalletec.di

import com.dalletec.business.usecase.pdf.posture.GeneratePrimeV2PdfUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrimeV2PdfUseCaseFactory: Function2<Scope, ParametersHolder, GeneratePrimeV2PdfUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GeneratePrimeV2PdfUseCase = GeneratePrimeV2PdfUseCase(
        pdfNetworking = scope.get(),
        filesUseCase = scope.get()
    )
}
