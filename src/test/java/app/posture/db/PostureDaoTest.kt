/*
 * Checks the posture DAO against the app's database. posture builds an entity whose id, display
 * name, sync and delete flags and update time can be set, and component builds an angle component
 * for a posture id. One test covers how put, insertOrUpdate and clearAll treat existing rows and
 * their components. The other pins which rows each read method returns, going by the flags and the
 * update time.
 */
package app.posture.db

import app.posture.data.PostureComponentEntity
import app.posture.data.PostureEntity
import app.posture.embedded.CameraMetadataEmbedded
import app.posture.embedded.PointEmbedded
import app.posture.embedded.SegmentsMeasureEmbedded
import app.posture.embedded.SizeEmbedded
import com.dalletec.app.UnderApp
import com.dalletec.database.PelriVikDB
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.component.ComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serializable.PointInfoSerializable
import serializable.PointsInfoSerializable

// App's database, under App.
@RunWith(RobolectricTestRunner::class)
class PostureDaoTest {
    @get:Rule
    val run = UnderApp()
    private val db get() = run.koin.get<PelriVikDB>()

    /**
     * The defaults give a row with both flags off and dateUpdated 1, the baseline the read test
     * compares against.
     */
    private fun posture(id: String, name: String = id, sync: Boolean = false, delete: Boolean = false, updated: Long = 1) =
        PostureEntity(
            id = id, deleted = false, featureId = PostureFeatureId.LEFT_SIDE_VIEW, patientId = "patient",
            pointsIdSelected = null, pointsInfo = PointsInfoSerializable(listOf(PointInfoSerializable("dot", 1f, 2f))),
            containerSize = SizeEmbedded(1080f, 1920f), cameraMetadata = CameraMetadataEmbedded(null, true),
            footMetadata = null, segmentMeasure = SegmentsMeasureEmbedded(PointEmbedded(1f, 2f), null, 0.5f),
            filename = "$id.jpg", displayName = name, observations = null, dateCreated = 1, dateUpdated = updated,
            shouldSync = sync, shouldDelete = delete, shouldDownloadFile = false,
        )

    private fun component(postureId: String) = PostureComponentEntity(
        0, postureId, ComponentType.ANGLE, 7, null, "angle", PointsInfoSerializable(listOf(PointInfoSerializable("a", 3f, 4f))),
    )

    @Test
    fun putKeepsTheStoredRowInsertOrUpdateOverwritesItAndClearAllTakesTheChildren() = runBlocking(Dispatchers.IO) {
        val dao = db.postureDao()
        dao.insert(posture("p1", "first"))
        dao.put(posture("p1", "second"))
        assertEquals("first", dao.findById("p1")!!.posture.displayName)
        dao.insertOrUpdate(posture("p1", "third"))
        // Added after the overwrite, so the zero count checked below can only come from clearAll.
        db.postureComponentDao().insertAll(listOf(component("p1")))
        assertEquals("third", dao.findById("p1")!!.posture.displayName)

        dao.clearAll()
        assertNull(dao.findById("p1"))
        // Counted with a raw query on the component table: clearAll must leave no component
        // behind.
        db.query("SELECT COUNT(*) FROM PostureComponentEntity", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }

    @Test
    fun readsSelectRowsByTheirSyncAndDeleteFlags() = runBlocking(Dispatchers.IO) {
        val dao = db.postureDao()
        dao.insert(posture("synced", updated = 1))
        dao.insert(posture("newer", updated = 2))
        dao.insert(posture("toSync", sync = true))
        dao.insert(posture("toDelete", delete = true))

        // findAllList returns only the row flagged shouldSync.
        assertEquals(listOf("toSync"), dao.findAllList().map { it.posture.id })
        // findAllOrdered returns only the row flagged shouldDelete.
        assertEquals(listOf("toDelete"), dao.findAllOrdered().map { it.posture.id })
        // findRecent(1) gives the row with the highest dateUpdated: newer has 2, all the others 1.
        assertEquals(listOf("newer"), dao.findRecent(1).map { it.posture.id })
        // findAllRecords leaves out the shouldDelete row, and findAll returns all four.
        assertEquals(setOf("synced", "newer", "toSync"), dao.findAllRecords().map { it.posture.id }.toSet())
        assertEquals(4, dao.findAll().size)
    }
}
