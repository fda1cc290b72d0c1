/*
 * Looks up a patient by id, then deletes its local record, its posture models and its dynamic
 * models in that order. It returns true only when every step yields a non-null result. A null from
 * any step stops the chain at once, and steps already done are not undone.
 */
package com.dalletec.business.usecase.patients

import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.usecase.dynamic.DeleteAllDynamicModelUseCase
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.DeleteAllPostureModelUseCase
import com.dalletec.infrastructure.extensions.withIOContext

class DeletePatientUseCaseImpl (
    private val patientRepository: PatientRepository,
    private val fetchLocalPatientsUseCase: com.dalletec.business.usecase.patients.PatientRepository,
    private val deleteAllPostureModelUseCase: DeleteAllPostureModelUseCase,
    private val deleteAllDynamicModelUseCase: DeleteAllDynamicModelUseCase,
    private val filesUseCase: FilesUseCase
) : PatientExistenceChecker {

    override suspend fun checkExists(patientId: String): Boolean = withIOContext {
        // An unknown id returns false before anything is deleted.
        val patient = fetchLocalPatientsUseCase.getPatient(patientId) ?: return@withIOContext false
        with(patient) {
            filesUseCase.fileExists(faceFilename)
        }
        // getOrNull maps a failed delete to null, which ends the method with false.
        val deleteLocally = patientRepository.deleteByFlag(
            patient
        ).getOrNull()
        if(deleteLocally == null)
            return@withIOContext false
        val deletePosture = deleteAllPostureModelUseCase.execute(DeleteAllPostureModelUseCase.Params(
            patientId = patientId
        )).getOrNull()
        if(deletePosture == null)
            return@withIOContext false
        val deleteDynamic = deleteAllDynamicModelUseCase.execute(DeleteAllDynamicModelUseCase.Params(
            patientId = patientId
        )).getOrNull()
        if(deleteDynamic == null)
            return@withIOContext false
        return@withIOContext true
    }
}
