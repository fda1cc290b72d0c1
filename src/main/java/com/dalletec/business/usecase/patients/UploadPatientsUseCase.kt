/*
 * Pushes stored patients to the server for the current user, then sends each patient from the
 * ordered list as deleted. The first pass saves each patient from getAll, writes back the id the
 * server returned with shouldSync cleared, and uploads the face file when it exists on disk. The
 * second pass marks each patient deleted on the server and removes it locally only when the server
 * answers with a value. With no current user neither pass runs. toRequest copies the patient
 * fields into the request shape.
 */
package com.dalletec.business.usecase.patients

import navigation.ListUtils
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.User
import com.dalletec.networking.model.request.PatientProfileRequest
import com.dalletec.networking.model.request.PatientRequest
import com.dalletec.networking.posture.FileProvider
import fileutils.FileUtils
import app.patient.api.PatientService
import app.error.Result2 as Either
import com.dalletec.business.service.user.UserService

/**
 * Synchronize the local sync entities with the cloud.
 */
class UploadPatientsUseCase internal constructor(
    private val userService: UserService,
    private val patientRepository: PatientRepository,
    private val patientsProvider: PatientService,
    private val filesUseCase: FilesUseCase,
    private val fileProvider: FileProvider
) : UseCase<Unit, Unit>() {

    override suspend fun run(params: Unit): Either<Unit> = unitResult {
        val user = userService.getCurrentUser() ?: return@unitResult

        // uploading patients and their potential metadata
        val notSynced = ListUtils.listOrEmpty(patientRepository.getAll())
        for (patient in notSynced) {
            syncPatient(patient, user)
        }

        val notDeleted = ListUtils.listOrEmpty(patientRepository.getAllOrdered())
        for (patient in notDeleted) {
            deletePatient(patient, user)
        }
    }

    /**
     * Sends a copy with deleted set and shouldDelete cleared, leaving the stored patient as it is;
     * when getOrNull gives null the local record is kept.
     */
    private suspend fun deletePatient(patient: Patient, user: User) {
        val userId = user.id
        val result = patientsProvider.savePatient(
            userId,
            patient.copy(deleted = true, shouldDelete = false).toRequest()
        )
        if (result.getOrNull() != null) {
            // at the end deleting patient from the local cache
            patientRepository.delete(patient)
        }
    }


    private suspend fun syncPatient(patient: Patient, user: User) {
        // saving patient itself
        val userId = user.id
        val result = patientsProvider.savePatient(userId, patient.toRequest())
        // The server's returned value becomes the patient's id; when it is null the method
        // returns, so neither the local copy nor the face file is touched.
        val id = result.getOrNull() ?: return

        // updating the id, and saving it to the local cache
        val synced = patient.copy(id = id, shouldSync = false)
        patientRepository.saveOrUpdate(synced)

        // getDirectory may give null or a file that is not on disk; either way the face upload is
        // skipped, while the patient has already been saved with shouldSync cleared.
        val faceImage = filesUseCase.getDirectory(patient.faceFilename)
            .takeIf { it?.exists() == true }
        if (faceImage != null) {
            // uploading also face image
            val bytes = FileUtils.readBytes(faceImage)
            fileProvider.uploadFile(userId, patient.faceFilename, bytes)
        }
    }

    /**
     * dateCreated and dateUpdated pass through unchanged, and the shouldSync and shouldDelete
     * flags are not carried into the request.
     */
    private fun Patient.toRequest(): PatientRequest {
        return PatientRequest(
            id = id,
            deleted = deleted,
            name = name,
            email = email,
            faceFilename = faceFilename,
            profile = PatientProfileRequest(
                workplace = profile.workplace,
                phoneNumber = profile.phoneNumber,
                gender = profile.gender,
                address = profile.address,
                stature = profile.stature,
                dateOfBirth = profile.dateOfBirth,
                additionalInformation = profile.additionalInformation
            ),
            dateCreated = dateCreated,
            dateUpdated = dateUpdated
        )
    }
}
