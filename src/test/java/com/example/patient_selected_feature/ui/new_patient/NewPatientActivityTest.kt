package com.example.patient_selected_feature.ui.new_patient

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.room.Room
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.patients.PatientRepositoryImpl
import com.dalletec.database.PelriVikDB
import com.dalletec.di.FetchLocalPatientsUseCaseFactory
import com.dalletec.di.GenerateUniqueIdUseCaseFactory
import com.dalletec.di.SaveLocalPatientUseCaseDefinition
import com.dalletec.domain.model.Gender
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientProfile
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.AppButton
import com.dalletec.presentation.custom.views.ExtendedEditTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import work.WorkManagerService
import com.dalletec.business.usecase.patients.PatientRepository as FetchLocalPatientsUseCase

// The test doesn't start App: the test registers what the form screen injects, as the patient
// module and the use-case module register it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewPatientActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(app, PelriVikDB::class.java, "pelrivik_database").build()
    private val repository = PatientRepositoryImpl(db.patientDao())
    private var patientWorkers = 0

    @Before
    fun start() {
        startKoin {
            androidContext(app)
            modules(module {
                single<PatientRepository> { repository }
                single<FetchLocalPatientsUseCase> { FetchLocalPatientsUseCaseFactory(this, it) }
                single { GenerateUniqueIdUseCaseFactory(this, it) }
                single { SaveLocalPatientUseCaseDefinition(this, it) }
                single<WorkManagerService> {
                    object : WorkManagerService {
                        override fun scheduleSync() = Unit
                        override fun scheduleWork() = Unit
                        override fun enqueuePatientWorker() { patientWorkers++ }
                        override fun cancelAll() = Unit
                    }
                }
                viewModel { (patient: Patient?) -> NewPatientViewModel(get(), get(), get(), get(), patient) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        db.close()
    }

    // Bindings run on the next frame: the clock is moved past it.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun open(intent: Intent? = null): Activity =
        Robolectric.buildActivity(NewPatientActivity::class.java, intent).setup().get().also { idle() }

    private fun Activity.field(id: Int) = requireViewById<ExtendedEditTextView>(id)

    // The view model saves on the IO dispatcher; the main looper runs until the screen finishes.
    private fun Activity.saveAndWait() {
        requireViewById<AppButton>(R.id.btCreate).requireViewById<View>(R.id.mbButton).performClick()
        val end = System.currentTimeMillis() + 5000
        while (!isFinishing && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun filledFormSavesThePatientAndReturnsIt() {
        val activity = open()
        activity.field(R.id.etName).content = "Ana Souza"
        activity.field(R.id.etDateOfBirth).content = "10/02/1990"
        activity.field(R.id.etPhoneNumber).content = "5551234"
        activity.requireViewById<CheckBox>(R.id.cbFemale).isChecked = true
        activity.saveAndWait()

        val saved = runBlocking(Dispatchers.IO) { repository.getPatients() }.single()
        assertEquals("Ana Souza", saved.name)
        assertEquals("5551234", saved.profile.phoneNumber)
        assertEquals(Gender.FEMALE, saved.profile.gender)
        assertTrue(saved.id.isNotEmpty())
        assertEquals(1, patientWorkers)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val returned = result.resultIntent.extras!!.getParcelable<Patient>(NewPatientActivity.PATIENT_EXTRA)!!
        assertEquals("Ana Souza", returned.name)
    }

    @Test
    fun missingDateOfBirthIsShownOnItsFieldAndNothingIsSaved() {
        val activity = open()
        activity.field(R.id.etName).content = "Ana Souza"
        activity.requireViewById<AppButton>(R.id.btCreate).requireViewById<View>(R.id.mbButton).performClick()
        val end = System.currentTimeMillis() + 2000
        while (activity.field(R.id.etDateOfBirth).errorMessage == null && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }

        assertEquals(app.getString(R.string.error_field_required), activity.field(R.id.etDateOfBirth).errorMessage)
        assertEquals(null, activity.field(R.id.etName).errorMessage)
        assertFalse(activity.isFinishing)
        assertTrue(runBlocking(Dispatchers.IO) { repository.getPatients() }.isEmpty())
        assertEquals(0, patientWorkers)
    }

    @Test
    fun editingOpensWithThePatientAndSavesItUnderItsId() {
        val patient = Patient(
            id = "p1", name = "Bruno Lima", email = "bruno@example.com",
            profile = PatientProfile(gender = Gender.MALE, workplace = "Clinic"), dateCreated = 1, dateUpdated = 1
        )
        runBlocking(Dispatchers.IO) { repository.save(patient) }
        val intent = Intent(app, NewPatientActivity::class.java).putExtra(NewPatientActivity.PATIENT_EXTRA, patient)
        val activity = open(intent)

        assertEquals("Bruno Lima", activity.field(R.id.etName).content)
        assertEquals("Clinic", activity.field(R.id.etWorkplace).content)
        assertTrue(activity.requireViewById<CheckBox>(R.id.cbMale).isChecked)
        activity.field(R.id.etDateOfBirth).content = "01/01/1980"
        activity.field(R.id.etWorkplace).content = "Hospital"
        activity.saveAndWait()

        val saved = runBlocking(Dispatchers.IO) { repository.getPatients() }.single()
        assertEquals("p1", saved.id)
        assertEquals("Hospital", saved.profile.workplace)
        assertEquals("bruno@example.com", saved.email)
    }
}
