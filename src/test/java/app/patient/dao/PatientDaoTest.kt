/*
 * Checks the patient DAO against the app's database. A stored patient reads back equal, embedded
 * profile included. getAll returns only patients not marked deleted, in name order. put and insert
 * behave differently on an id already stored.
 */
package app.patient.dao

import app.patient.model.PatientEntity
import app.posture.embedded.PatientProfileEmbedded
import com.dalletec.app.UnderApp
import com.dalletec.database.PelriVikDB
import com.dalletec.domain.model.Gender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// App's database, under App.
@RunWith(RobolectricTestRunner::class)
class PatientDaoTest {
    @get:Rule
    val run = UnderApp()
    private val db get() = run.koin.get<PelriVikDB>()

    private fun patient(id: String, name: String, deleted: Boolean = false) = PatientEntity(
        id, deleted, name, "$id@mail", "$id.jpg",
        PatientProfileEmbedded("clinic", null, Gender.FEMALE, null, 1.7f, 100L, null),
        1, 1, false, false, false,
    )

    @Test
    fun patientIsReadBackWithItsProfileAndActivePatientsComeByName() = runBlocking(Dispatchers.IO) {
        val dao = db.patientDao()
        dao.insert(patient("1", "Zoe"))
        dao.insert(patient("2", "Ana"))
        dao.insert(patient("3", "Bia", deleted = true))

        assertEquals(patient("1", "Zoe"), dao.findById("1"))
        // The patient inserted second sorts first by name, and the one marked deleted is absent.
        assertEquals(listOf("Ana", "Zoe"), dao.getAll().map { it.patientName })
        assertEquals(patient("2", "Ana"), dao.getPatientByName("Ana"))
    }

    @Test
    fun putKeepsTheStoredPatientInsertOverwritesItAndClearAllEmptiesTheTable() = runBlocking(Dispatchers.IO) {
        val dao = db.patientDao()
        dao.insert(patient("1", "Zoe"))
        // put on an existing id leaves the stored row, while insert below replaces it.
        dao.put(patient("1", "Other"))
        assertEquals("Zoe", dao.findById("1")!!.patientName)
        dao.insert(patient("1", "Other"))
        assertEquals("Other", dao.findById("1")!!.patientName)
        dao.clearAll()
        // clearAll removes the row, so findById answers null.
        assertNull(dao.findById("1"))
    }
}
