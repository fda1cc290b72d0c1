/*
 * Koin definition that builds LoginApi from the Retrofit registered under firebaseQualifier.
 */
package com.dalletec.networking.di

import api.auth.LoginApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object LoginApiDefinition : (Scope, ParametersHolder) -> LoginApi {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): LoginApi{
        val scopeRetrofit : Retrofit = scope.get(Retrofit::class, qualifier = firebaseQualifier)
        // Retrofit generates a runtime proxy that implements LoginApi's annotated methods.
        return scopeRetrofit.create(LoginApi::class.java)
    }
}
