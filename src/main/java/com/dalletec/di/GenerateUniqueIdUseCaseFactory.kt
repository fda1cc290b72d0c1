/*
 * Supplies GenerateUniqueIdUseCase as a GenerateUniqueIdUseCaseImpl built with no dependencies.
 */
package com.dalletec.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import uniqueid.GenerateUniqueIdUseCase
import uniqueid.GenerateUniqueIdUseCaseImpl
object GenerateUniqueIdUseCaseFactory : Lambda<GenerateUniqueIdUseCase>(2), Function2<Scope, ParametersHolder, GenerateUniqueIdUseCase> {
    /**
     * Ignores both scope and params; every invoke returns a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GenerateUniqueIdUseCase = GenerateUniqueIdUseCaseImpl()
}
