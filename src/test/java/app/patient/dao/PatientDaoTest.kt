package app.patient.dao

import android.app.Application
import androidx.room.Room
import com.dalletec.database.PelriVikDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.patient.model.PatientEntity
import app.posture.embedded.PatientProfileEmbedded
import com.dalletec.domain.model.Gender

// The test doesn't start App: a plain Application hosts the database, built as App builds it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PatientDaoTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PelriVikDB::class.java, "pelrivik_database").build()

    @After
    fun close() = db.close()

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
        assertEquals(listOf("Ana", "Zoe"), dao.getAll().map { it.patientName })
        assertEquals(patient("2", "Ana"), dao.getPatientByName("Ana"))
    }

    @Test
    fun putKeepsTheStoredPatientInsertOverwritesItAndClearAllEmptiesTheTable() = runBlocking(Dispatchers.IO) {
        val dao = db.patientDao()
        dao.insert(patient("1", "Zoe"))
        dao.put(patient("1", "Other"))
        assertEquals("Zoe", dao.findById("1")!!.patientName)
        dao.insert(patient("1", "Other"))
        assertEquals("Other", dao.findById("1")!!.patientName)
        dao.clearAll()
        assertNull(dao.findById("1"))
    }
}
