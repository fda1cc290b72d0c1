/*
 * Serves PatientExistenceChecker with a DeletePatientUseCaseImpl. It takes patient storage, a
 * local patients fetch, both delete-all model use cases and the files use case from the scope.
 */
package com.dalletec.di

import com.dalletec.business.usecase.patients.DeletePatientUseCaseImpl
import com.dalletec.business.usecase.patients.PatientExistenceChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PatientExistenceCheckerDefinition : (Scope, ParametersHolder) -> PatientExistenceChecker {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PatientExistenceChecker {
        // This lookup fails if either the posture or the dynamic delete-all use case cannot be
        // resolved from the scope.
        return DeletePatientUseCaseImpl(
            patientRepository = scope.get(),
            fetchLocalPatientsUseCase = scope.get(),
            deleteAllPostureModelUseCase = scope.get(),
            deleteAllDynamicModelUseCase = scope.get(),
            filesUseCase = scope.get(),
        )
    }
}
