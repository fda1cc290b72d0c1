/*
 * Turns PatientFileModelData into list items through CreatePostureItemUseCase from App's graph,
 * with posture sync switched off first. The inputs are two anterior-view postures that differ only
 * in shouldSync, plus one video, all for patient Ana. The test checks that the items keep the
 * input order and take their titles from the patient. Each item gets an icon from its feature or
 * the video drawable, and a cloud icon chosen per model.
 */
package com.dalletec.business.usecase.posture

import com.dalletec.app.UnderApp
import com.dalletec.business.service.PreferencesService
import com.dalletec.domain.commons.extensions.featureDrawableRes
import com.dalletec.domain.model.PatientFileModelData
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.posture.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// The patient's and the home's lists of postures and videos: each model becomes an item with its
// kind's icon and the icon of its cloud state; the use case as useCaseModule registers it, under App.
@RunWith(RobolectricTestRunner::class)
class CreatePostureItemUseCaseTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun postureAndVideoItemsShowTheirKindAndCloudState() = runBlocking {
        // Set before the use case runs, so the pending posture is judged with sync off.
        run.koin.get<PreferencesService>().setSyncPosturesWithCloudEnabled(false)
        val useCase = run.koin.get<CreatePostureItemUseCase>()
        val patient = Patient(name = "Ana")
        val synced = PostureModel(
            id = "p1", featureId = PostureFeatureId.ANTERIOR_VIEW, patientId = patient.id,
            photoFilename = "p1.jpeg", dateCreated = 0L, dateUpdated = 0L, shouldSync = false
        )
        // The same posture but flagged shouldSync, so only its sync icon should differ from p1's.
        val waiting = synced.copy(id = "p2", shouldSync = true)
        val video = DynamicModel(
            id = "d1", patientId = patient.id, containerSize = SizeF(1080f, 1920f),
            videoFilename = "d1.mp4", maxRulerProgress = 0, dateCreated = 0L, dateUpdated = 0L
        )
        // Never written, so this path holds no file.
        val file = File(run.app.cacheDir, "any")

        val items = useCase.execute(listOf(synced, waiting, video).map { PatientFileModelData(patient, file, it) })

        // The order of the output follows the order of the input, with postures and the video
        // mixed.
        assertEquals(listOf("p1", "p2", "d1"), items.map { it.id })
        assertEquals(listOf("Ana", "Ana", "Ana"), items.map { it.title })
        assertEquals(
            listOf(PostureFeatureId.ANTERIOR_VIEW.featureDrawableRes(), PostureFeatureId.ANTERIOR_VIEW.featureDrawableRes(), R.drawable.ic_video),
            items.map { it.icon }
        )
        // Synced; waiting while posture sync is off; a video that needs no sync.
        assertEquals(
            listOf(R.drawable.ic_cloud_sync_filled, R.drawable.ic_cloud_error_filled, R.drawable.ic_cloud_sync_filled),
            items.map { it.syncIcon }
        )
        // The files are not on the device, so the thumbnails are empty.
        assertEquals(DotMappingData(), items[2].dotMappingData)
    }
}
