package com.dalletec.di

import com.dalletec.business.usecase.pdf.dynamic.GenerateSteppedMarchPdfUseCase
import org.koin.core.scope.Scope

object SteppedMarchPdfUseCaseFactory: Function2<Scope, zn.a_2, GenerateSteppedMarchPdfUseCase> {
    /**
     * get() infers each type from its parameter, so changing a parameter type changes the lookup.
     */
    override fun invoke(scope: Scope, params: zn.a_2): GenerateSteppedMarchPdfUseCase = GenerateSteppedMarchPdfUseCase(
        context = scope.get(),
        api = scope.get(),
        filesUseCase = scope.get(),
        userService = scope.get()
    )
}
