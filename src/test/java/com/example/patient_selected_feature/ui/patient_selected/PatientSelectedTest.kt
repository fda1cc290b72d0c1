package com.example.patient_selected_feature.ui.patient_selected

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.dalletec.business.repository.patients.PatientRepositoryImpl
import com.dalletec.business.repository.posture.PostureRepositoryImpl
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.database.PelriVikDB
import com.dalletec.di.modules.appModule
import com.dalletec.di.repositoryModule
import com.dalletec.di.servicesModule
import com.dalletec.di.useCaseModule
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientProfile
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.navigation.ComparisonNavigationImpl
import com.dalletec.networking.di.firebaseModule
import com.dalletec.networking.di.networkingModule
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.options.OptionsBottomDialog
import com.dalletec.presentation.posture.usecase.GeneratePosturesManagerUseCaseImpl
import com.example.patient_selected_feature.patientSelectedModule
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.ComparisonNavigation
import org.junit.After
import android.content.Intent
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import work.WorkManagerService
import posture.canvas.ComponentFactory
import java.io.File
import java.time.Duration

// The patient screen and its options sheet on the app's own Koin modules (a plain Application hosts them), over an in-memory database.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PatientSelectedTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var koin: Koin
    private val db = Room.inMemoryDatabaseBuilder(app, PelriVikDB::class.java).allowMainThreadQueries().build()

    @Before
    fun start() {
        FirebaseApp.initializeApp(app)
        koin = startKoin {
            androidContext(app)
            modules(
                appModule, useCaseModule, servicesModule, networkingModule, repositoryModule, firebaseModule,
                patientSelectedModule,
                module {
                    single<ComparisonNavigation> { ComparisonNavigationImpl() }
                    // WorkManager is left uninitialised: it keeps its instance for the later test
                    // classes, which initialise it themselves. Nothing here schedules work.
                    single<WorkManagerService> {
                        object : WorkManagerService {
                            override fun scheduleSync() = Unit
                            override fun scheduleWork() = Unit
                            override fun enqueuePatientWorker() = Unit
                            override fun cancelAll() = Unit
                        }
                    }
                    // As the presentation module registers them.
                    single<PostureFeatureRepository> { GeneratePosturesManagerUseCaseImpl(get(), get()) }
                    single { ComponentFactory(get(), get()) }
                    // The database part of App's own module.
                    single { db.postureDao() }
                    single { db.dynamicFeatureDao() }
                    single { db.dynamicComponentsKeyValueDao() }
                    single { db.customResultDao() }
                    single { db.postureComponentDao() }
                    single { db.dynamicComponentDao() }
                    single { db.dynamicAnalysisDao() }
                    single { db.patientDao() }
                    single { db.analysisDao() }
                    single { db.userDao() }
                },
            )
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        db.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    // The view model reads the database off the main thread; the main looper runs until done.
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    private fun posture(id: String, patientId: String, photo: String) = PostureModel(
        id = id, featureId = PostureFeatureId.ANTERIOR_VIEW, patientId = patientId,
        photoFilename = photo, dateCreated = 1, dateUpdated = 1,
    )

    private fun savePatientWithPostures() {
        val patient = Patient(
            id = "p1", name = "Ana Souza", email = "ana@example.com",
            profile = PatientProfile(phoneNumber = "5551234"), dateCreated = 1, dateUpdated = 1
        )
        val files = koin.get<FilesUseCase>()
        File(files.getDocumentDirectory(), "front.jpeg").writeBytes(byteArrayOf(1))
        runBlocking(Dispatchers.IO) {
            PatientRepositoryImpl(db.patientDao()).save(patient)
            PostureRepositoryImpl(db.postureDao(), db.postureComponentDao(), db.customResultDao()).run {
                save(posture("s1", "p1", "front.jpeg"))
                // Its photo is not on the device: it is left out of the list.
                save(posture("s2", "p1", "missing.jpeg"))
                // Another patient's posture.
                save(posture("s3", "p2", "front.jpeg"))
            }
        }
    }

    // The screen's view model, as the patient module builds it, loads what the screen lists.
    private fun loaded(): PatientSelectedViewModel {
        savePatientWithPostures()
        val viewModel = koin.get<PatientSelectedViewModel>()
        viewModel.loadPatient("p1")
        waitFor { viewModel.isLoading.value == false }
        return viewModel
    }

    @Test
    fun thePatientScreenOpensForASavedPatientAndListsThePosturesWhosePhotosAreStored() {
        savePatientWithPostures()
        // As PatientNavigationImpl opens it.
        val intent = Intent(app, PatientSelectedActivity::class.java).putExtras(bundleOf("PATIENT_ID_EXTRA" to "p1"))
        val controller = Robolectric.buildActivity(PatientSelectedActivity::class.java, intent)
        controller.get().setTheme(R.style.AppTheme)
        val screen = controller.setup().get()
        waitFor { screen.viewModel.isLoading.value == false }
        idle()

        assertEquals("ana@example.com", screen.viewModel.patientData.value!!.email)
        val list = screen.requireViewById<RecyclerView>(R.id.postureList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("s1"), screen.viewModel.postureItemsData.value!!.map { it.postureItem.model.id })
        assertEquals(1, list.childCount)
        assertFalse(screen.viewModel.isEmptyState.value!!)
    }

    @Test
    fun theOptionsSheetListsThePatientOptionsAndExportPdfStartsPostureSelection() {
        val viewModel = loaded()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dialog = OptionsBottomDialog(activity, activity, viewModel.options)
        dialog.show()
        idle()
        val list = dialog.findViewById<RecyclerView>(R.id.optionsList)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val labels = (0 until list.childCount).map {
            list.getChildAt(it).requireViewById<TextView>(R.id.menuText).text.toString()
        }
        assertEquals(
            listOf(R.string.common_delete, R.string.patient_selected_edit_patient_information, R.string.patient_selected_export_pdf)
                .map { app.getString(it) },
            labels
        )

        list.getChildAt(2).requireViewById<View>(R.id.menuClickableArea).performClick()
        idle()

        assertTrue(viewModel.isSelectionMode)
        assertEquals(PosturesAdapter.Mode.CHECKABLE, viewModel.adapterMode.value)
        // A row's click closes the sheet.
        assertFalse(dialog.isShowing)
    }
}
