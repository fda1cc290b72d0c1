/*
 * Koin definition that builds ReportsApi from the Retrofit registered under firebaseQualifier.
 */
package com.dalletec.networking.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reports.ReportsApi
import retrofit2.Retrofit

object ReportsApiDefinition : (Scope, ParametersHolder) -> ReportsApi {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ReportsApi{
        // Resolution fails unless some Retrofit definition carries this exact qualifier.
        val scopeRetrofit : Retrofit = scope.get(Retrofit::class, qualifier = firebaseQualifier)
        return scopeRetrofit.create(ReportsApi::class.java)
    }
}
