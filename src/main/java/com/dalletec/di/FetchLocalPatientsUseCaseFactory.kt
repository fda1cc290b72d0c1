/*
 * Supplies the local patients fetcher under the type imported as FetchLocalPatientsUseCase, which
 * is the usecase package's PatientRepository, backed by FetchLocalPatientsUseCaseImpl.
 */
package com.dalletec.di

import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.usecase.patients.PatientRepository as FetchLocalPatientsUseCase
import com.dalletec.business.usecase.patients.FetchLocalPatientsUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchLocalPatientsUseCaseFactory : (Scope, ParametersHolder) -> FetchLocalPatientsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchLocalPatientsUseCase {
        // This resolves the repository-package PatientRepository. The two same-named types are
        // separate lookup keys.
        return FetchLocalPatientsUseCaseImpl(
            scope.get<PatientRepository>()
        )
    }
}
