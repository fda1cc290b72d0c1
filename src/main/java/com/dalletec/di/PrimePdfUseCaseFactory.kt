package com.dalletec.di

import com.dalletec.business.usecase.pdf.posture.GeneratePrimePdfUseCase
import org.koin.core.scope.Scope

object PrimePdfUseCaseFactory: Function2<Scope, zn.a_2, GeneratePrimePdfUseCase> {
    /**
     * Every dependency resolves by parameter type, so a missing Koin definition throws here.
     */
    override fun invoke(scope: Scope, params: zn.a_2): GeneratePrimePdfUseCase = GeneratePrimePdfUseCase(
        context = scope.get(),
        api = scope.get(),
        filesUseCase = scope.get(),
        userService = scope.get(),
        generatePostureResultUseCase = scope.get(),
    )
}
