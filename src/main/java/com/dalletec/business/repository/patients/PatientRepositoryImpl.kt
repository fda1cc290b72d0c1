/*
 * Converts patients between the domain model and the database entity and wraps the patient DAO
 * with read, lookup, delete-flag and migration operations. Reads map each entity through toModel,
 * and every write path maps through toEntity before calling dao.insert. Both delete methods insert
 * a flagged copy of the patient rather than calling a removal on the DAO. refresh pulls a saved
 * patient list out of a key-value store resolved through Koin's global context.
 */
package com.dalletec.business.repository.patients

import com.pelrivik.commons.use_case.unitResult
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientProfile
import app.error.Result2
import app.common.dao.BaseDao
import app.patient.dao.PatientDao
import app.posture.embedded.PatientProfileEmbedded as PatientProfile2
import vg.KeyValueStore
import org.koin.core.context.GlobalContext
import app.patient.model.PatientEntity

class PatientRepositoryImpl(private val dao: PatientDao) : PatientRepository {
    override suspend fun getPatients(): List<Patient> {
        return dao.getAll().map { toModel(it) }
    }

    /**
     * Returns the DAO itself as its base type, so clearAll acts on the same table that the other
     * methods read and write.
     */
    override fun getStore(): BaseDao<PatientEntity, PatientEntity> {
        return dao
    }

    /**
     * Marks the row as deleted and clears shouldDelete, leaving dateUpdated unchanged.
     */
    override suspend fun delete(model: Patient): Result2<Unit> {
        return unitResult {
            dao.insert(toEntity(model.copy(deleted = true, shouldDelete = false)))
        }
    }

    /**
     * Unlike delete, keeps deleted false, sets shouldDelete and stamps dateUpdated with the
     * current time.
     */
    override suspend fun deleteByFlag(model: Patient): Result2<Unit> {
        return unitResult {
            dao.insert(toEntity(model.copy(deleted = false, dateUpdated = getNowMillis(), shouldDelete = true)))
        }
    }

    // Looked up by name: the new-patient form asks whether its typed name is taken.
    override suspend fun containsPatient(name: String): Boolean {
       return dao.getPatientByName(name) != null
    }

    override suspend fun clearAll() {
        getStore().clearAll()
    }

    // Moves patients kept in the key-value store into the database, then clears the stored entry.
    override suspend fun refresh(): Result2<Unit> {
        return unitResult {
            // Needs Koin to be started with a KeyValueStore definition, or this lookup fails
            // inside the unitResult block.
            val store = GlobalContext.get().get<KeyValueStore>()
            val patients = store.get<List<Patient>>("PATIENTS_TABLE")

            // A null list means nothing was saved, so nothing is inserted and the entry is left
            // alone; an empty list inserts nothing but still removes the entry.
            if (patients != null) {
                patients.map {
                    toEntity(it)
                }.forEach {
                    dao.insert(it)
                }

                // Runs only after every insert has returned, so an insert that throws leaves the
                // stored list in place.
                store.remove("PATIENTS_TABLE")
            }
        }
    }

    override fun toModel(entity: PatientEntity): Patient {
        // A null embedded profile becomes a default PatientProfile, so the model's profile is
        // never null.
        val profile = entity.profile?.let{
            PatientProfile(
                workplace = it.workplace,
                phoneNumber = it.phoneNumber,
                gender = it.gender,
                address = it.address,
                stature = it.stature,
                dateOfBirth = it.dateOfBirth,
                additionalInformation = it.additionalInformation
            )
        } ?: PatientProfile()

        return Patient(
            id = entity.patientId,
            deleted = entity.deleted,
            name = entity.patientName,
            email = entity.email,
            faceFilename = entity.faceFilename,
            profile = profile,
            dateCreated = entity.dateCreated,
            dateUpdated = entity.dateUpdated,
            shouldSync = entity.shouldSync,
            shouldDelete = entity.shouldDelete,
            shouldDownloadFace = entity.shouldDownloadFaceFile
        )
    }

    override fun toEntity(patient: Patient): PatientEntity {
        // Always builds an embedded profile, so a null profile read through toModel is written
        // back as a default-valued one.
        val profile = PatientProfile2(
            workplace = patient.profile.workplace,
            phoneNumber = patient.profile.phoneNumber,
            gender = patient.profile.gender,
            address = patient.profile.address,
            stature = patient.profile.stature,
            dateOfBirth = patient.profile.dateOfBirth,
            additionalInformation = patient.profile.additionalInformation


        )

        return PatientEntity(
            patientId = patient.id,
            deleted = patient.deleted,
            patientName = patient.name,
            email = patient.email,
            faceFilename = patient.faceFilename,
            profile = profile,
            dateCreated = patient.dateCreated,
            dateUpdated = patient.dateUpdated,
            shouldSync = patient.shouldSync,
            shouldDelete = patient.shouldDelete,
            shouldDownloadFaceFile = patient.shouldDownloadFace
        )
    }
}
