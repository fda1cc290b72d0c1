/*
 * Exercises the dynamic-feature DAOs against the app's database. loadedFeature stores a feature, a
 * key-value row for it, one component under that row and one analysis, and returns the row's id.
 * findById then reads them back nested, with the key-value rows as positions holding their
 * components. The test checks how insert and replace treat a row that already exists, for
 * components and for the feature, and that clearAll leaves no features.
 */
package app.dynamic.dao

import app.dynamic2.DynamicAnalysisEntity
import app.dynamic2.DynamicComponentEntity
import app.dynamic2.DynamicComponentsKeyValueEntity
import app.dynamic2.DynamicEntity
import app.posture.embedded.SizeEmbedded
import com.dalletec.app.UnderApp
import com.dalletec.database.PelriVikDB
import com.dalletec.domain.model.BodySide
import com.dalletec.domain.posture.component.ComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serializable.MapsMetadataSerializable
import serializable.PointInfoSerializable
import serializable.PointsInfoSerializable

// App's database, under App.
@RunWith(RobolectricTestRunner::class)
class DynamicDaoTest {
    @get:Rule
    val run = UnderApp()
    private val db get() = run.koin.get<PelriVikDB>()

    /**
     * Every feature has id d1 and only the display name differs, so a second one collides with the
     * stored row.
     */
    private fun feature(name: String) = DynamicEntity(
        "d1", false, "patient", SizeEmbedded(720f, 1280f), "d1.mp4", BodySide.values().first(), 40, name, 1, 1, false, false, false,
    )

    private fun component(id: Long, keyValueId: Long, name: String) = DynamicComponentEntity(
        id, keyValueId, ComponentType.LINE, null, null, name, PointsInfoSerializable(listOf(PointInfoSerializable("a", 1f, 2f))),
    )

    private fun loadedFeature() = runBlocking(Dispatchers.IO) {
        db.dynamicFeatureDao().insertFeature(feature("first"))
        db.dynamicComponentsKeyValueDao().insert(DynamicComponentsKeyValueEntity(0, "d1", 12))
        // single() also asserts that exactly one key-value row exists for d1; its id is read back
        // instead of assumed from the 0 passed in.
        val keyValueId = db.dynamicComponentsKeyValueDao().findByFeatureId("d1").single().id
        db.dynamicComponentDao().insert(component(0, keyValueId, "line"))
        db.dynamicAnalysisDao().insert(
            DynamicAnalysisEntity(0, keyValueId, MapsMetadataSerializable(mapOf("k" to "v"), mapOf(), mapOf(), mapOf()))
        )
        keyValueId
    }

    @Test
    fun insertKeepsTheStoredRowAndReplaceOverwritesIt() = runBlocking(Dispatchers.IO) {
        val keyValueId = loadedFeature()
        // The component's stored id, reached through the nesting, so the next two writes target
        // that same row.
        val componentId = db.dynamicFeatureDao().findById("d1")!!.positions.single().components.single().id
        db.dynamicComponentDao().insert(component(componentId, keyValueId, "inserted"))
        db.dynamicComponentDao().replace(component(componentId, keyValueId, "replaced"))
        assertEquals("replaced", db.dynamicFeatureDao().findById("d1")!!.positions.single().components.single().name)

        db.dynamicFeatureDao().insertFeature(feature("second"))
        // insertFeature over an existing feature leaves the first name in place.
        assertEquals("first", db.dynamicFeatureDao().findById("d1")!!.entity.displayName)
        db.dynamicFeatureDao().replaceFeature(feature("second"))
        assertEquals("second", db.dynamicFeatureDao().findById("d1")!!.entity.displayName)
        db.dynamicFeatureDao().clearAll()
        assertEquals(0, db.dynamicFeatureDao().findAll().size)
    }
}
