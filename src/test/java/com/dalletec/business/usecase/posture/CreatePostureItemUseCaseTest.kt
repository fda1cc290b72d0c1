package com.dalletec.business.usecase.posture

import android.app.Application
import app.error.Result2
import billing.NestedMapCollection
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.usecase.files.FilesUseCaseImpl
import com.dalletec.business.usecase.myprogress.CheckIfHasCloudSpaceUseCase
import com.dalletec.business.usecase.myprogress.SpaceUsageUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.commons.extensions.featureDrawableRes
import com.dalletec.domain.model.PatientFileModelData
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.posture.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import posture.canvas.ComponentFactory
import uniqueid.GenerateUniqueIdUseCaseImpl
import java.io.File
import java.lang.reflect.Proxy

// The patient's and the home's lists of postures and videos: each model becomes an item with its
// kind's icon and the icon of its cloud state.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreatePostureItemUseCaseTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${method.name} is not expected here")
        } as T

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun postureAndVideoItemsShowTheirKindAndCloudState() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        val prefs = PreferencesServiceImpl(app)
        prefs.setSyncPosturesWithCloudEnabled(false)
        // Canvas components and default sizes look these up.
        startKoin { modules(module { single { app }; single<PreferencesService> { prefs } }) }
        val files = FilesUseCaseImpl(app, GenerateUniqueIdUseCaseImpl(), prefs)
        val plans = FetchLocalActivePlanUseCase(unused<SubscriptionRepository>())
        val useCase = CreatePostureItemUseCase(
            app,
            CheckIfHasCloudSpaceUseCase(plans, SpaceUsageUseCase(unused(), unused(), files)),
            unused(),
            files,
            prefs,
            ComponentFactory(app, prefs)
        )
        val patient = Patient(name = "Ana")
        val synced = PostureModel(
            id = "p1", featureId = PostureFeatureId.ANTERIOR_VIEW, patientId = patient.id,
            photoFilename = "p1.jpeg", dateCreated = 0L, dateUpdated = 0L, shouldSync = false
        )
        val waiting = synced.copy(id = "p2", shouldSync = true)
        val video = DynamicModel(
            id = "d1", patientId = patient.id, containerSize = SizeF(1080f, 1920f),
            videoFilename = "d1.mp4", maxRulerProgress = 0, dateCreated = 0L, dateUpdated = 0L
        )
        val file = File(app.cacheDir, "any")

        val items = useCase.execute(listOf(synced, waiting, video).map { PatientFileModelData(patient, file, it) })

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
