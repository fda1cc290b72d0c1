/*
 * Koin definition that builds HomeApi from the Retrofit registered under firebaseQualifier.
 */
package com.dalletec.networking.di

import home.HomeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object HomeApiDefinition : (Scope, ParametersHolder) -> HomeApi {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): HomeApi{
        // Koin throws here if no Retrofit is bound under this qualifier.
        val scopeRetrofit : Retrofit = scope.get(Retrofit::class, qualifier = firebaseQualifier)
        return scopeRetrofit.create(HomeApi::class.java)
    }
}
