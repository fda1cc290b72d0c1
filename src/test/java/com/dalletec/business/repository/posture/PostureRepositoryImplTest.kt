/*
 * Round-trips a posture model through the repository from App's Koin graph. The model carries
 * dots, a custom result, a segment measure and a component, and the test expects every field back
 * unchanged. The second test writes the same id twice and expects one posture with the later
 * display name. That posture must keep the same components and results, not doubled ones.
 */
package com.dalletec.business.repository.posture

import android.graphics.PointF
import com.dalletec.app.UnderApp
import com.dalletec.domain.model.PossibleCausesAndConsequence
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.SegmentsMeasure
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// App's database and repository, under App.
@RunWith(RobolectricTestRunner::class)
class PostureRepositoryImplTest {
    @get:Rule
    val run = UnderApp()
    /**
     * A getter, so each test reads the repository from the graph the rule has started for it.
     */
    private val repository get() = run.koin.get<PostureRepository>()

    private val model = PostureModel(
        id = "p1", featureId = PostureFeatureId.LEFT_SIDE_VIEW, patientId = "patient",
        dotsPosition = listOf(DotPosition("knee", PointF(1f, 2f))), containerSize = SizeF(1080f, 1920f),
        customResults = mapOf("knee" to PossibleCausesAndConsequence("cause", "consequence")),
        pitchAngle = 3f, photoFilename = "p1.jpg", displayName = "front",
        segmentMeasure = SegmentsMeasure(PointF(0f, 0f), PointF(0f, 100f), 0.5f),
        components = listOf(ComponentModel(listOf(DotPosition("a", PointF(5f, 6f))), ComponentType.LINE, name = "line")),
        dateCreated = 1, dateUpdated = 2,
    )

    @Test
    fun savedPostureIsFoundAgainWithItsComponentsAndResults() = runBlocking(Dispatchers.IO) {
        repository.save(model)
        // single() fails when the patient has no posture or more than one, so this also checks
        // that the save made exactly one.
        assertEquals(model, repository.findPostures("patient").single())
    }

    @Test
    fun saveOrUpdateOverwritesThePostureAndKeepsOneSetOfChildren() = runBlocking(Dispatchers.IO) {
        repository.save(model)
        repository.saveOrUpdate(model.copy(displayName = "side"))
        val found = repository.findPostures("patient").single()
        assertEquals("side", found.displayName)
        // Equal lists show that the second write did not add another copy of the "line" component
        // or of the "knee" result.
        assertEquals(model.components, found.components)
        assertEquals(model.customResults, found.customResults)
    }
}
