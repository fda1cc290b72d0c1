/*
 * Internal Koin definition, visible only within this module, that builds a DeleteDBUseCase around
 * the paper wrapper resolved from the scope.
 */
package com.dalletec.di

import com.dalletec.business.usecase.db.DeleteDBUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteDBUseCaseFactory: Function2<Scope, ParametersHolder, DeleteDBUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeleteDBUseCase = DeleteDBUseCase(
        paperWrapper = scope.get(),
    )
}
