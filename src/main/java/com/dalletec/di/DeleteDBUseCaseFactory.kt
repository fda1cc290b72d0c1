package com.dalletec.di

import com.dalletec.business.usecase.db.DeleteDBUseCase
import org.koin.core.scope.Scope

object DeleteDBUseCaseFactory: Function2<Scope, zn.a_2, DeleteDBUseCase> {
    /**
     * Takes only keyValueStore, resolved from the scope by its type.
     */
    override fun invoke(scope: Scope, params: zn.a_2): DeleteDBUseCase = DeleteDBUseCase(
        keyValueStore = scope.get(),
    )
}
