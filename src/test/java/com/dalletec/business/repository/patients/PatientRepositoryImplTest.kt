/*
 * Saves one patient, checks that it is listed and can be found by name, and then deletes it. After
 * the delete the list is empty, but getById still returns the row flagged as deleted, so
 * getPatients leaves flagged rows out.
 */
package com.dalletec.business.repository.patients

import com.dalletec.app.UnderApp
import com.dalletec.domain.model.Gender
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// App's database and repository, under App.
@RunWith(RobolectricTestRunner::class)
class PatientRepositoryImplTest {
    @get:Rule
    val run = UnderApp()
    private val repository get() = run.koin.get<PatientRepository>()

    @Test
    fun savedPatientIsListedUntilDeleted() = runBlocking(Dispatchers.IO) {
        val patient = Patient(id = "1", name = "Ana", profile = PatientProfile(gender = Gender.FEMALE), dateCreated = 1, dateUpdated = 1)
        repository.save(patient)
        assertEquals(listOf(patient), repository.getPatients())
        // The lookup goes by the name "Ana", not by the id "1".
        assertTrue(repository.containsPatient("Ana"))

        repository.delete(patient)
        assertEquals(emptyList<Patient>(), repository.getPatients())
        assertTrue(repository.getById("1")!!.deleted)
    }
}
