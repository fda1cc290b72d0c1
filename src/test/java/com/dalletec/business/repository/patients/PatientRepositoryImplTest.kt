package com.dalletec.business.repository.patients

import android.app.Application
import androidx.room.Room
import com.dalletec.database.PelriVikDB
import com.dalletec.domain.model.Gender
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The test doesn't start App: a plain Application hosts the database, built as App builds it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PatientRepositoryImplTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PelriVikDB::class.java, "pelrivik_database").build()
    private val repository = PatientRepositoryImpl(db.patientDao())

    @After
    fun close() = db.close()

    @Test
    fun savedPatientIsListedUntilDeleted() = runBlocking(Dispatchers.IO) {
        val patient = Patient(id = "1", name = "Ana", profile = PatientProfile(gender = Gender.FEMALE), dateCreated = 1, dateUpdated = 1)
        repository.save(patient)
        assertEquals(listOf(patient), repository.getPatients())
        assertTrue(repository.containsPatient("1"))

        repository.delete(patient)
        assertEquals(emptyList<Patient>(), repository.getPatients())
        assertTrue(repository.getById("1")!!.deleted)
    }
}
