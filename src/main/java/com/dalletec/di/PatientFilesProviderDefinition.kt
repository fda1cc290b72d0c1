/*
 * Returns a FetchLastModelsUseCaseImpl as the PatientFilesProvider. It combines a fetch of all
 * local models, a fetch of local patients and the files use case, each resolved from the Koin
 * scope.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.FetchLastModelsUseCaseImpl
import com.dalletec.business.usecase.posture.PatientFilesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PatientFilesProviderDefinition : (Scope, ParametersHolder) -> PatientFilesProvider {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PatientFilesProvider {
        return FetchLastModelsUseCaseImpl(
            fetchAllLocalModelsUseCase = scope.get(),
            fetchLocalPatientsUseCase = scope.get(),
            filesUseCase = scope.get(),
        )
    }
}
