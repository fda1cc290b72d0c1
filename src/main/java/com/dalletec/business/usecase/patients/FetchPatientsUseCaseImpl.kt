/*
 * Fetches the current user's patients from the server, drops those flagged deleted, converts the
 * rest to Patient models, caches them in the local repository and returns them, all inside
 * withIOContext. A missing current user or a failed server call ends the fetch before anything is
 * cached. The toPatient extension does the conversion and sets shouldSync to false.
 */
package com.dalletec.business.usecase.patients

import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientProfile
import com.dalletec.infrastructure.extensions.withIOContext
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.commons.NullVariable
import com.dalletec.networking.model.response.PatientResponse
import app.patient.api.PatientService
import com.dalletec.business.service.user.UserService

internal class FetchPatientsUseCaseImpl(
    private val userService: UserService,
    private val patientsProvider: PatientService,
    private val patientRepository: PatientRepository
) : PatientsFetcher {

    override suspend fun fetchPatients(): CallResult<List<Patient>> = withIOContext {
        // The server call needs the user id, so with no current user or a null id the fetch
        // returns a NullVariable failure and the server is never contacted.
        val userId = userService.getCurrentUser()?.id
            ?: return@withIOContext CallResult.Failure(NullVariable("User"))
        val response = patientsProvider.getPatients(userId)
        if (response is CallResult.Failure) {
            return@withIOContext response
        }
        val patients = (response as CallResult.Success<List<PatientResponse>>).result
        // For example, three responses with one flagged deleted yield two models, and only those
        // two are cached and returned.
        val models = patients
            .filterNot { it.deleted }
            .map { it.toPatient() }

        // caching patients
        patientRepository.saveOrUpdateAll(models)
            .onSuccess {
                // is cached
            }
        return@withIOContext CallResult.Success(models)
    }
}

/**
 * A patient read from the server is already stored there, so it is not marked for upload. Its face
 * file is still to be downloaded.
 */
fun PatientResponse.toPatient(): Patient = Patient(
    id = id,
    deleted = deleted,
    name = name,
    email = email,
    faceFilename = faceFilename,
    profile = PatientProfile(
        workplace = profile.workplace,
        phoneNumber = profile.phoneNumber,
        gender = profile.gender,
        address = profile.address,
        stature = profile.stature,
        dateOfBirth = profile.dateOfBirth,
        additionalInformation = profile.additionalInformation
    ),
    dateCreated = dateCreated,
    dateUpdated = dateUpdated,
    shouldSync = false
)
