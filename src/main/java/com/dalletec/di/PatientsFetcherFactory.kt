/*
 * Creates the patients fetcher as FetchPatientsUseCaseImpl behind the PatientsFetcher type. It
 * combines the user service, PatientService and the local PatientRepository from the scope.
 */
package com.dalletec.di

import app.patient.api.PatientService
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.usecase.patients.FetchPatientsUseCaseImpl
import com.dalletec.business.usecase.patients.PatientsFetcher
import com.dalletec.business.service.user.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PatientsFetcherFactory : (Scope, ParametersHolder) -> PatientsFetcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PatientsFetcher {
        // PatientRepository here is the repository-package type, the same one
        // FetchLocalPatientsUseCaseFactory resolves.
        return FetchPatientsUseCaseImpl(
            scope.get<UserService>(),
            scope.get<PatientService>(),
            scope.get<PatientRepository>()
        )
    }
}
