/*
 * Builds the prime posture report generator for Koin; among these factories it alone also injects
 * a posture result use case, beside app, PDF networking, files and user service.
 */
package com.dalletec.di

import com.dalletec.business.usecase.pdf.posture.GeneratePrimePdfUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrimePdfUseCaseFactory: Function2<Scope, ParametersHolder, GeneratePrimePdfUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GeneratePrimePdfUseCase = GeneratePrimePdfUseCase(
        app = scope.get(),
        pdfNetworking = scope.get(),
        filesUseCase = scope.get(),
        userService = scope.get(),
        generatePostureResultUseCase = scope.get(),
    )
}
