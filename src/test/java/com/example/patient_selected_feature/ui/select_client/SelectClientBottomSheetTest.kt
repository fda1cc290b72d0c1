package com.example.patient_selected_feature.ui.select_client

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.room.Room
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.patients.PatientRepositoryImpl
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.files.FilesUseCaseImpl
import com.dalletec.database.PelriVikDB
import com.dalletec.di.GenerateUniqueIdUseCaseFactory
import com.dalletec.posture.R
import com.dalletec.presentation.usecase.ClientsListUseCaseImpl
import com.dalletec.presentation.usecase.PatientUseCase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// The test doesn't start App: the test registers what the sheet injects, as the patient-selected
// module and the use-case module register it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectClientBottomSheetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, PelriVikDB::class.java).allowMainThreadQueries().build()

    @Before
    fun start() {
        // A test before this one in the same sandbox may have left its Koin running.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(module {
                single<PatientRepository> { PatientRepositoryImpl(db.patientDao()) }
                single<PreferencesService> { PreferencesServiceImpl(get()) }
                single { GenerateUniqueIdUseCaseFactory(this, it) }
                single<FilesUseCase> { FilesUseCaseImpl(get(), get(), get()) }
                single<PatientUseCase> { ClientsListUseCaseImpl(get()) }
                viewModel { SelectClientViewModel(get(), get()) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        db.close()
    }

    private fun show(sheet: SelectClientBottomSheet): BottomSheetBehavior<*> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(sheet, "select_client").commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (sheet.dialog as BottomSheetDialog).behavior
    }

    // By default the sheet opens maximized (setupOnShowListener); with MAX_KEY false it keeps the
    // collapsed step.
    @Test
    fun sheetOpensExpandedUnlessAskedNotToMaximize() {
        val maximized = show(SelectClientBottomSheet())
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, maximized.state)
        assertTrue(maximized.skipCollapsed)

        val plain = show(SelectClientBottomSheet().apply { arguments = bundleOf("MAX_KEY" to false) })
        assertFalse(plain.skipCollapsed)
    }
}
