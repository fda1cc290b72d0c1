/*
 * Koin definition that builds SettingsApi from the Retrofit registered under firebaseQualifier.
 */
package com.dalletec.networking.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import settings.SettingsApi

object SettingsApiDefinition : (Scope, ParametersHolder) -> SettingsApi {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SettingsApi {
        val scopeRetrofit : Retrofit = scope.get(Retrofit::class, qualifier = firebaseQualifier)
        // create returns a new proxy on each invocation, and whether that proxy is reused depends
        // on how this definition is registered.
        return scopeRetrofit.create(SettingsApi::class.java)
    }
}
