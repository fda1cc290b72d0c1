/*
 * Creates ReportApi as a Retrofit proxy from the instance under firebaseQualifier rather than
 * herokuQualifier, so its requests use that Retrofit's configuration.
 */
package com.dalletec.networking.di

import report.ReportApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ReportApiDefinition : (Scope, ParametersHolder) -> ReportApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportApi =
        scope.get<Retrofit>(firebaseQualifier).create(ReportApi::class.java)
}
