/*
 * Koin definition that assembles a Retrofit from EnvironmentConfig's base URL, an HTTP client
 * built from scope dependencies and a Gson converter.
 */
package com.dalletec.networking.di

import config.EnvironmentConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitDefinition : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Retrofit {
        // build throws if baseUrl was never set, so that call must stay in the apply block. Each
        // bare scope.get takes its type from the matching buildHttpClient parameter. getAll hands
        // buildGson every instance bound for its parameter's element type, so adding such a
        // binding needs no change here.
        return Retrofit
            .Builder()
            .apply {
                // base api url
                baseUrl(scope.get<EnvironmentConfig>().baseUrl())

                // build okhttp accordingly to provided arguments
                client(
                    buildHttpClient(
                        scope.get(),
                        scope.get(),
                        scope.get()
                    )
                )

                // add converter factory to create data model instances
                addConverterFactory(
                    buildGson(
                        scope.getAll()
                    ).let { gson ->
                        GsonConverterFactory.create(gson)
                    }
                )
            }
            .build()
    }
}
