/*
 * Reads and writes both use PatientEntity; getPatientByName suspends and may return null.
 */
package app.patient.dao

import app.common.dao.BaseDao
import app.patient.model.PatientEntity

/**
 * Patients. getAll returns the rows neither deleted nor waiting for deletion, ordered by name.
 */
interface PatientDao : BaseDao<PatientEntity, PatientEntity> {
    fun getAll(): List<PatientEntity>

    suspend fun getPatientByName(name: String): PatientEntity?
}
