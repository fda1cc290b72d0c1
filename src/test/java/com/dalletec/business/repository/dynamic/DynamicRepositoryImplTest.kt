/*
 * Checks the dynamic-model repository against the real database that UnderApp starts, fetching the
 * repository from the rule's Koin graph in each test. The fixture model has one position-data
 * frame, and that frame holds one line component and one leap state. One test saves the model,
 * updates it and reads it back by patient. The other test deletes it and reads it back by id.
 */
package com.dalletec.business.repository.dynamic

import android.graphics.PointF
import com.dalletec.app.UnderApp
import com.dalletec.domain.dynamic.analysis.leap.LeapState
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.dynamic.DynamicModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import posture.canvas.PositionData

// App's database and repository, under App.
@RunWith(RobolectricTestRunner::class)
class DynamicRepositoryImplTest {
    @get:Rule
    val run = UnderApp()
    /**
     * A getter, so every use asks the Koin graph that the rule has started, not one looked up
     * while the class was built.
     */
    private val repository get() = run.koin.get<DynamicModelRepository>()

    private val model = DynamicModel(
        id = "d1", patientId = "patient", containerSize = SizeF(720f, 1280f), videoFilename = "d1.mp4",
        displayName = "jump", maxRulerProgress = 30, dateCreated = 1, dateUpdated = 2,
        positionDataModelList = listOf(
            PositionData(
                3,
                listOf(ComponentModel(listOf(DotPosition("a", PointF(1f, 2f))), ComponentType.LINE, name = "line")),
                listOf(LeapState(takeOffChecked = true)),
            )
        ),
    )

    @Test
    fun modelSavedTwiceIsFoundOnceWithItsLastValuesPositionsAndAnalyses() = runBlocking(Dispatchers.IO) {
        repository.save(model)
        // The second write reuses the id "d1", so the search must find a single model, the renamed
        // one, with its frames, component and leap state intact.
        repository.saveOrUpdate(model.copy(displayName = "leap"))

        val found = repository.findDynamicModels("patient").single()
        assertEquals(model.copy(displayName = "leap"), found)
    }

    @Test
    fun deleteKeepsTheRowMarkedDeleted() = runBlocking(Dispatchers.IO) {
        repository.save(model)
        // Deleting only flags the model: getById still returns the row, with deleted set.
        repository.delete(model)
        assertTrue(repository.getById("d1")!!.deleted)
    }
}
