/*
 * Exposes patient reads from PatientRepository, with each call wrapped in withIOContext so the
 * repository call runs inside that context.
 */
package com.dalletec.business.usecase.patients

import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.domain.model.Patient
import com.dalletec.infrastructure.extensions.withIOContext

class FetchLocalPatientsUseCaseImpl(
    private val patientRepository: PatientRepository
): com.dalletec.business.usecase.patients.PatientRepository {

    override suspend fun getAllPatients(): List<Patient> = withIOContext {
        return@withIOContext patientRepository.loadAll()
    }

    override suspend fun deletePatient(name: String): Boolean = withIOContext {
        return@withIOContext patientRepository.containsPatient(name)
    }

    /**
     * Returns null when the repository has no patient for the id; the delete use case relies on
     * that to stop early.
     */
    override suspend fun getPatient(patientId: String): Patient? = withIOContext {
        return@withIOContext patientRepository.getById(patientId)
    }

    suspend fun fetchAll(): List<Patient> = withIOContext {
        return@withIOContext patientRepository.fetchAll()
    }

    /**
     * Ids with no stored patient are skipped, and results follow the input order. A repeated id
     * yields the patient twice, and an empty list gives an empty result.
     */
    suspend fun fetchByIds(patientsIdList: List<String>): List<Patient> = withIOContext {
        val fetched = mutableListOf<Patient>()
        patientsIdList.forEach { id ->
            patientRepository.getById(id)?.let { fetched.add(it) }
        }
        return@withIOContext fetched
    }
}
