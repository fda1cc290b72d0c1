/*
 * Builds UploadPatientsUseCase from the user service, PatientRepository, the PatientService passed
 * as patientsProvider, FilesUseCase and FileProvider, all fetched from the scope.
 */
package com.dalletec.di

import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.UploadPatientsUseCase
import com.dalletec.networking.posture.FileProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.patient.api.PatientService
import com.dalletec.business.service.user.UserService
object UploadPatientsUseCaseFactory : Lambda<UploadPatientsUseCase>(2), Function2<Scope, ParametersHolder, UploadPatientsUseCase> {
    /**
     * Unlike the posture and dynamics upload factories, this one requests no
     * CheckIfHasCloudSpaceUseCase or PreferencesService, so the patient upload use case is built
     * without either.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UploadPatientsUseCase {
        // A missing binding for any of the five types makes scope.get throw before construction;
        // params are never read.
        return UploadPatientsUseCase(
            userService = scope.get(
                clazz = UserService::class,
                qualifier = null,
                parameters = null
            ),
            patientRepository = scope.get(
                clazz = PatientRepository::class,
                qualifier = null,
                parameters = null
            ),
            patientsProvider = scope.get(
                clazz = PatientService::class,
                qualifier = null,
                parameters = null
            ),
            filesUseCase = scope.get(
                clazz = FilesUseCase::class,
                qualifier = null,
                parameters = null
            ),
            fileProvider = scope.get(
                clazz = FileProvider::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
