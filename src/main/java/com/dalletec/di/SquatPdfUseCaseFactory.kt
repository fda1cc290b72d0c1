package com.dalletec.di

import com.dalletec.business.usecase.pdf.dynamic.GenerateSquatPdfUseCase
import org.koin.core.scope.Scope

object SquatPdfUseCaseFactory: Function2<Scope, zn.a_2, GenerateSquatPdfUseCase> {
    /**
     * If any of these dependencies is missing from the Koin graph, this invoke throws.
     */
    override fun invoke(scope: Scope, params: zn.a_2): GenerateSquatPdfUseCase = GenerateSquatPdfUseCase(
        context = scope.get(),
        api = scope.get(),
        filesUseCase = scope.get(),
        userService = scope.get()
    )
}
