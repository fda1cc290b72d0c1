package com.dalletec.posture_editor_feature.ui.editor

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.room.Room
import app.config.RemoteConfigService
import app.data.posture.PostureRepository as EventPostureRepository
import app.error.Result2
import billing.NestedMapCollection
import com.dalletec.business.repository.posture.PostureRepositoryImpl
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.files.FilesUseCaseImpl
import com.dalletec.business.usecase.patients.PatientRepository
import com.dalletec.business.usecase.posenet.PoseEstimator
import posture2.BodyPartsDots
import com.dalletec.business.usecase.posture.DeletePostureModelUseCase
import com.dalletec.business.usecase.posture.LocalPostureModelFetcher
import com.dalletec.business.usecase.posture.SaveLocalPostureModelUseCase
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import com.dalletec.business.repository.patients.PatientRepositoryImpl
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.database.PelriVikDB
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.event.CreateEventModel
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.posture.R
import com.dalletec.presentation.posture.usecase.GeneratePosturesManagerUseCaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import posture.PostureEventUseCase
import posture.canvas.ComponentFactory
import uniqueid.GenerateUniqueIdUseCaseImpl
import app.event.model.EventFirstResultModel
import app.event.model.EventModel
import app.event.model.EventPostureConfigModel
import com.dalletec.domain.model.permissions.Permissions
import eventposture.EventPostureIds
import segments.SegmentComponent
import androidx.recyclerview.widget.RecyclerView
import com.dalletec.presentation.custom.dialog.posture.PostureModelViewModel
import com.dalletec.presentation.custom.dialog.posture.PostureModelsDialog
import com.dalletec.domain.commons.extensions.distanceTo
import java.io.File

// The test doesn't start App: a plain Application, and Koin gets the editor view model with the
// project's own use cases over an in-memory database.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostureEditorActivityTest {

    private class Analytics : AnalyticsLogger {
        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) = Unit
        override fun log(source: Any, throwable: Throwable) = Unit
    }

    private val noPlan = object : SubscriptionRepository {
        override suspend fun restorePurchases(): Result2<Unit> = error("not used")
        override suspend fun migrate(): Result2<Unit> = error("not used")
        override suspend fun getCurrentPlan(): Result2<PurchasePlan?> = Result2.Success(null)
        override suspend fun getBillingInfo(): Result2<NestedMapCollection> = error("not used")
        override suspend fun subscribeToPlan(purchasePlan: PurchasePlan): Result2<Unit> = error("not used")
    }

    // The postures here belong to no patient and no event.
    private val noPatients = object : PatientRepository {
        override suspend fun getPatient(id: String): Patient = error("not used")
        override suspend fun getAllPatients(): List<Patient> = error("not used")
        override suspend fun deletePatient(id: String): Boolean = error("not used")
    }
    private val noEvents = object : EventPostureRepository {
        override suspend fun fetchUserSession(userId: String): Result2<EventFirstResultModel> = error("not used")
        override suspend fun getPostureStatus(): Result2<EventModel> = error("not used")
        override suspend fun createPostureEvent(userId: String, sessionId: String, postureModel: PostureModel): Result2<CreateEventModel> = error("not used")
    }
    private val remote = object : RemoteConfigService {
        override suspend fun fetch(): Result2<Boolean> = Result2.Success(true)
        override fun isPrivacyPolicyEnabled() = false
        override fun promptBuildThreshold(): Int? = null
        override fun isVerifyEnabled() = false
        override fun getPrivacyPolicyUpdateDate(): Long? = null
        override fun getCurrentMessage() = ""
        override val email = ""
        override fun isTermsAndConditionsEnabled() = false
        override fun getTermsOfUseUpdateDate(): Long? = null
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesServiceImpl(app)
    private val db = Room.inMemoryDatabaseBuilder(app, PelriVikDB::class.java).build()
    private val postures = PostureRepositoryImpl(db.postureDao(), db.postureComponentDao(), db.customResultDao())
    private val plans = FetchLocalActivePlanUseCase(noPlan)
    private val features = GeneratePosturesManagerUseCaseImpl(app, plans)
    private val ids = GenerateUniqueIdUseCaseImpl()
    private val files = FilesUseCaseImpl(app, ids, prefs)

    // Pose detection finds nobody on the plain photo below.
    private val nobodyOnThePhoto = object : PoseEstimator {
        override suspend fun estimatePose(bitmap: Bitmap): BodyPartsDots = BodyPartsDots()
        override suspend fun estimatePoseFromSource(source: com.google.mlkit.vision.common.InputImage): BodyPartsDots = BodyPartsDots()
    }

    private val photo = File(app.cacheDir, "photo.jpeg").apply {
        val bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single<Application> { app }
                single<PreferencesService> { prefs }
                viewModel { (onlyWithIA: Boolean) -> PostureModelViewModel(app, features, Analytics(), onlyWithIA) }
                viewModel {
                    PostureEditorViewModel(
                        app,
                        prefs,
                        features,
                        nobodyOnThePhoto,
                        SaveLocalPostureModelUseCase(app, postures, SaveLocalPatientUseCase(PatientRepositoryImpl(db.patientDao()), ids), files, ids),
                        DeletePostureModelUseCase(postures, LocalPostureModelFetcher(postures), files),
                        noPatients,
                        files,
                        Analytics(),
                        plans,
                        PostureEventUseCase(noEvents),
                        ComponentFactory(app, prefs),
                        remote
                    )
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun open(arguments: Bundle) = Robolectric.buildActivity(
        PostureEditorActivity::class.java,
        Intent(app, PostureEditorActivity::class.java).putExtras(arguments)
    ).setup().get()

    @Test
    fun aNewPhotoOpensUnderItsFeatureWithNothingToDelete() {
        val activity = open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null, pitchAngle = 2f))
        val title = activity.requireViewById<TextView>(R.id.editorTitle)
        val image = activity.requireViewById<ImageView>(R.id.editorImage)

        waitUntil { title.text.isNotEmpty() && image.drawable != null }

        val feature = runBlocking { features.getFeature(PostureFeatureId.POSTERIOR_VIEW) }
        assertEquals(feature.info.name, title.text.toString())
        assertEquals(View.GONE, activity.requireViewById<Button>(R.id.editorDelete).visibility)
        assertEquals(2f, activity.viewModel.pitchAngle)
        assertTrue(activity.viewModel.isNewPosture)
    }

    @Test
    fun aSavedPostureIsDeletedOnlyAfterTheConfirmationAndTheEditorClosesWithOk() {
        val saved = PostureModel(
            id = "p1",
            featureId = PostureFeatureId.POSTERIOR_VIEW,
            patientId = "",
            containerSize = SizeF(1080f, 1920f),
            photoFilename = photo.name,
            dateCreated = 1L,
            dateUpdated = 1L
        )
        runBlocking(Dispatchers.IO) { postures.save(saved) }
        val activity = open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, saved))
        val delete = activity.requireViewById<Button>(R.id.editorDelete)
        waitUntil { delete.visibility == View.VISIBLE }

        delete.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        assertFalse(activity.isFinishing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(runBlocking(Dispatchers.IO) { postures.getById("p1") }!!.shouldDelete)
        assertFalse(photo.exists())
    }

    private fun offeredOptions(activity: PostureEditorActivity): List<Int> {
        waitUntil { activity.viewModel.bottomOptionsData.value != null }
        return activity.viewModel.bottomOptionsData.value!!.options.map { it.labelRes }
    }

    @Test
    fun anEventPostureOffersOnlyTheCompactOptionsAndTheEbookOnlyWithItsPermission() {
        val info = runBlocking { features.getFeature(PostureFeatureId.POSTERIOR_VIEW) }.info
        val threeD = if (info.has3D) listOf(R.string.posture_editor_3d_skeleton) else emptyList()
        val event = EventPostureIds("event-1", "posture-1", EventPostureConfigModel(useIa = false, useNoise = false, seed = null))
        fun openEvent() = open(PostureEditorActivity.createArgs(PostureFeatureId.POSTERIOR_VIEW, photo, null, false, 0f, event))

        assertEquals(
            listOf(R.string.common_report, R.string.posture_editor_reset_to_default_pose) + threeD,
            offeredOptions(openEvent())
        )

        prefs.savePermissions(listOf(Permissions.E_BOOK))
        assertEquals(
            listOf(R.string.common_report, R.string.posture_editor_reset_to_default_pose) + threeD + R.string.events_ebook,
            offeredOptions(openEvent())
        )

        // Outside an event the editing options come back.
        val full = offeredOptions(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null)))
        assertTrue(full.containsAll(listOf(R.string.posture_editor_select_dots, R.string.compare_postures_compare, R.string.posture_editor_change_model, R.string.export_file)))
    }

    @Test
    fun measuringASegmentGivesThePostureItsCentimetresPerPixel() {
        val activity = open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null))
        val vm = activity.viewModel
        waitUntil { vm.contentReady.value == true }
        assertEquals(null, vm.posture.value!!.segmentMeasure)

        // Turning segments on without a scale starts measuring: the canvas gets the segment to
        // drag instead of the figure.
        ViewModelObserver(vm, 0).onChanged(true)
        val segment = vm.dotMappingData.value!!.allComponents.first() as SegmentComponent
        segment.updateViewPort(SizeF(600f, 600f))
        // The canvas reports its components once laid out.
        vm.onComponentsChanged(listOf(segment))
        val (first, second) = segment.toComponentModel().dotsPool.map { it.pointF }
        assertEquals(first, vm.posture.value!!.segmentMeasure!!.firstDot)

        vm.onSegmentProportionUpdate(30)
        waitUntil { vm.posture.value!!.segmentMeasure!!.centimetersPerPixel != 0f }

        assertEquals(30f / first.distanceTo(second).toFloat(), vm.posture.value!!.segmentMeasure!!.centimetersPerPixel)
        // Back to the figure.
        assertTrue(vm.dotMappingData.value!!.allComponents.first() !is SegmentComponent)
    }

    @Test
    fun savingForAPatientStoresThePostureWithItsPhotoAndClosesWithOk() {
        val activity = open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null))
        val vm = activity.viewModel
        waitUntil { vm.contentReady.value == true }

        // What the save dialog hands back once a patient is chosen.
        vm.save(vm.posture.value!!, Patient(id = "patient-1", name = "Ana"), null)

        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val stored = runBlocking(Dispatchers.IO) { postures.findPostures("patient-1") }.single()
        assertEquals(PostureFeatureId.POSTERIOR_VIEW, stored.featureId)
        assertTrue(stored.id.isNotEmpty())
        assertNotNull(files.getFile(stored.photoFilename))
    }

    @Test
    fun aPhotoFromAVideoAsksForTheModelAndOpensUnderTheChosenOne() {
        val activity = open(PostureEditorActivity.createArgs(PostureFeatureId.POSTERIOR_VIEW, photo, null, true, 0f, null))
        val title = activity.requireViewById<TextView>(R.id.editorTitle)
        waitUntil { activity.supportFragmentManager.findFragmentByTag("PostureModelsDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("PostureModelsDialog") as PostureModelsDialog

        val chosen = runBlocking { features.getAllFeatures(false) }
            .map { it.info }
            .first { it.isEnabled && it.featureId != PostureFeatureId.POSTERIOR_VIEW }
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.postureModelsList)
        waitUntil { list.adapter?.itemCount ?: 0 > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        val card = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.modelTitle).text == chosen.name }
        card.performClick()

        waitUntil { title.text == chosen.name }
        assertEquals(chosen.featureId, activity.viewModel.posture.value!!.featureId)
        // The dialog has closed itself.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("PostureModelsDialog") == null }
    }
}
