/*
 * Koin definition that builds PosturePdfApi from the Retrofit registered under firebaseQualifier,
 * so its calls use that instance's base URL, HTTP client and converters.
 */
package com.dalletec.networking.di

import app.pdf.api.PosturePdfApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object PosturePdfApiDefinition : (Scope, ParametersHolder) -> PosturePdfApi {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PosturePdfApi{
        val scopeRetrofit : Retrofit = scope.get(Retrofit::class, qualifier = firebaseQualifier)
        return scopeRetrofit.create(PosturePdfApi::class.java)
    }
}
