package com.dalletec.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import uniqueid.GenerateUniqueIdUseCase
import uniqueid.GenerateUniqueIdUseCaseImpl
import zn.a_2

object GenerateUniqueIdUseCaseFactory : Lambda<GenerateUniqueIdUseCase>(2), Function2<Scope, a_2, GenerateUniqueIdUseCase> {
    /**
     * Takes nothing from the scope, so this definition cannot fail on a missing binding.
     */
    override fun invoke(scope: Scope, params: a_2): GenerateUniqueIdUseCase = GenerateUniqueIdUseCaseImpl()
}
