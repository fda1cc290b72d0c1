/*
 * Creates PdfApi as a Retrofit proxy from the Retrofit bound under herokuQualifier, which supplies
 * its base URL and converters.
 */
package com.dalletec.networking.di

import app.pdf.api.PdfApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PdfApiDefinition : (Scope, ParametersHolder) -> PdfApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PdfApi =
        scope.get<Retrofit>(herokuQualifier).create(PdfApi::class.java)

}
