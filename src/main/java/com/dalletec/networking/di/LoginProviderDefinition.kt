/*
 * Koin definition that binds AccountApi to LoginProviderImpl, whose constructor argument Koin
 * resolves from the scope by its inferred type.
 */
package com.dalletec.networking.di

import api.auth.AccountApi
import com.dalletec.networking.login.LoginProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginProviderDefinition : (Scope, ParametersHolder) -> AccountApi {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): AccountApi =  LoginProviderImpl(
        scope.get()
    )
}
