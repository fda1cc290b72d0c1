/*
 * Turns the Retrofit bound under herokuQualifier into a PdfRepository proxy, so PdfRepository must
 * be an interface with Retrofit annotations.
 */
package com.dalletec.networking.di

import files.PdfRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PdfRepositoryDefinition : (Scope, ParametersHolder) -> PdfRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PdfRepository =
        scope.get<Retrofit>(herokuQualifier).create(PdfRepository::class.java)

}
