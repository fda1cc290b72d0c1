/*
 * Stores a patient locally inside result. When the patient's id is empty it first gets a generated
 * id. dateUpdated is stamped with the current time and shouldSync is set to true.
 */
package com.dalletec.business.usecase.patients

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.Patient
import uniqueid.GenerateUniqueIdUseCase
import app.error.Result2 as Either

/**
 * Save the [Patient] entity into the local data source only.
 */
class SaveLocalPatientUseCase internal constructor(
    private val patientRepository: PatientRepository,
    private val generateUniqueIdUseCase: GenerateUniqueIdUseCase
) : UseCase<SaveLocalPatientUseCase.Params, Unit>() {

    override suspend fun run(params: Params): Either<Unit> = result {
        // Only an empty id triggers generation; a patient that already has an id keeps it.
        val id = if (params.patient.id.isEmpty()) generateUniqueIdUseCase.generate() else params.patient.id
        val copied = params.patient.copy(
            id = id,
            dateUpdated = getNowMillis(),
            shouldSync = true
        )
        patientRepository.saveOrUpdate(copied)
    }

    data class Params(val patient: Patient)
}
