/*
 * Takes the mapper composite from App's Koin graph and checks a round trip. A posture model maps
 * to its entity, then that entity, wrapped with its custom-result rows, maps back to a model that
 * must equal the original. The private map helper finds the registered type mapper for one input
 * and output class pair and applies it. It passes the composite along with the input.
 */
package com.dalletec.di

import android.graphics.PointF
import app.posture.data.PostureEntity
import com.dalletec.app.UnderApp
import app.posture.relation.PostureWithCauses
import app.posture.result.CustomResultEntity
import com.dalletec.domain.mapper.MapperComposite
import com.dalletec.domain.mapper.TypeMapper
import com.dalletec.domain.model.PossibleCausesAndConsequence
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.SegmentsMeasure
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The composite as repositoryModule registers it, under App: a posture goes to its entity and back
// unchanged.
@RunWith(RobolectricTestRunner::class)
class PostureMappersTest {

    @get:Rule
    val run = UnderApp()

    @Suppress("UNCHECKED_CAST")
    private fun <I : Any, O : Any> MapperComposite.map(input: I, output: Class<O>): O {
        // Matches the input's runtime KClass exactly, so an instance of a subclass would not find
        // a mapper registered for its parent. first throws if no registered mapper matches the
        // pair.
        val typeMapper = allMaps.first { it.inputClass == input::class && it.outputClass.java == output }
        // The cast is unchecked, but the mapper was picked by these very classes.
        return (typeMapper as TypeMapper<I, O>).func(input, this)
    }

    @Test
    fun postureGoesToItsEntityAndBackUnchanged() {
        val composite = run.koin.get<MapperComposite>()
        val model = PostureModel(
            id = "p1", featureId = PostureFeatureId.LEFT_SIDE_VIEW, patientId = "patient",
            dotsPosition = listOf(DotPosition("knee", PointF(1f, 2f))), dotsIdSelected = listOf("knee"),
            containerSize = SizeF(1080f, 1920f),
            customResults = mapOf("knee" to PossibleCausesAndConsequence("cause", "consequence")),
            pitchAngle = 3f, leftFeetAngle = 4f, rightFeetAngle = 5f, photoFilename = "p1.jpg",
            displayName = "front", observations = "notes",
            segmentMeasure = SegmentsMeasure(PointF(0f, 0f), PointF(0f, 100f), 0.5f),
            dateCreated = 1, dateUpdated = 2, alignmentMechanismOn = false, shouldSync = true,
            shouldDownloadPhoto = false,
        )

        val entity = composite.map(model, PostureEntity::class.java)
        // One result row for "p1" with key "knee", cause and consequence. It has to map back to
        // the model's single customResults entry.
        val results = listOf(CustomResultEntity(id = 1, featureId = "p1", resultKey = "knee", possibleCauses = "cause", consequences = "consequence"))
        // assertEquals uses the model's equals, so any field the two mappings drop or alter fails
        // the test.
        assertEquals(model, composite.map(PostureWithCauses(entity, listOf(), results), PostureModel::class.java))
    }
}
