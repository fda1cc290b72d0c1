/*
 * Opens the new-patient form through the app's navigation, fills its fields and checks both the
 * database and the scheduled uploads. host runs the main looper, then cancels and prunes all
 * WorkManager work, because uploads are counted by unique work name for the whole process. open
 * registers a launcher, has NewPatientNavigation start the form for result, and builds the
 * activity from the captured intent. Editing goes instead through ComparisonNavigation, and
 * run.opened picks up the started screen. Saving finishes asynchronously, so saveAndWait pumps the
 * looper until the screen finishes. A failed validation is observed by waiting for a field's error
 * message.
 */
package com.example.patient_selected_feature.ui.new_patient

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.WorkManager
import com.dalletec.app.UnderApp
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.domain.model.Gender
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientProfile
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.AppButton
import com.dalletec.presentation.custom.views.ExtendedEditTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.ComparisonNavigation
import navigation.NewPatientNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The patient form under App, opened by the app's navigation classes; the patient is saved in
// App's database and its upload is scheduled on WorkManager.
@RunWith(RobolectricTestRunner::class)
class NewPatientActivityTest {

    @get:Rule
    val run = UnderApp()

    /**
     * Each read blocks on the IO dispatcher and returns a fresh list from the repository, so it
     * reflects what the screen saved.
     */
    private val patients get() = runBlocking(Dispatchers.IO) { run.koin.get<PatientRepository>().getPatients() }

    /**
     * Counts every work info under the unique name, whatever its state, so an upload that is only
     * scheduled still counts as one.
     */
    private fun patientUploads() =
        WorkManager.getInstance(run.app).getWorkInfosForUniqueWork("UploadPatientsSyncWorker").get().size

    // WorkManager keeps its work for the process: what earlier tests left goes before the form opens.
    private fun host() = run.screen().also {
        // Pending main-looper tasks run first, so any work they enqueue is also cancelled and
        // pruned below.
        run.idle()
        // cancelAllWork alone leaves cancelled records behind; pruneWork removes finished work, so
        // the count starts at zero. Both futures are awaited before the form opens.
        WorkManager.getInstance(run.app).run { cancelAllWork().result.get(); pruneWork().result.get() }
    }

    /** The form for a new patient, as the patient picker opens it for a result. */
    private fun open(): Activity {
        val host = host()
        val launcher = host.activityResultRegistry.register("new", ActivityResultContracts.StartActivityForResult()) {}
        run.koin.get<NewPatientNavigation>().navigateForward(launcher)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(NewPatientActivity::class.java, intent).setup().get().also { run.idle() }
    }

    private fun Activity.field(id: Int) = requireViewById<ExtendedEditTextView>(id)

    /**
     * The create button is a custom view; the click must go to its inner mbButton view.
     */
    private fun Activity.create() = requireViewById<AppButton>(R.id.btCreate).requireViewById<View>(R.id.mbButton).performClick()

    // The view model saves on the IO dispatcher; the main looper runs until the screen finishes.
    private fun Activity.saveAndWait() {
        create()
        // Fails if the screen has not finished within 5 seconds.
        run.waitFor(5000) { isFinishing }
    }

    @Test
    fun filledFormSavesThePatientAndReturnsIt() {
        val activity = open()
        activity.field(R.id.etName).content = "Ana Souza"
        activity.field(R.id.etDateOfBirth).content = "10/02/1990"
        activity.field(R.id.etPhoneNumber).content = "5551234"
        activity.requireViewById<CheckBox>(R.id.cbFemale).isChecked = true
        activity.saveAndWait()

        val saved = patients.single()
        assertEquals("Ana Souza", saved.name)
        assertEquals("5551234", saved.profile.phoneNumber)
        assertEquals(Gender.FEMALE, saved.profile.gender)
        // The test never sets an id, so a non-empty id shows that one was made on save.
        assertTrue(saved.id.isNotEmpty())
        // Exactly one unique upload shows that one save scheduled one upload.
        assertEquals(1, patientUploads())
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The saved patient comes back in the result extras under PATIENT_EXTRA.
        val returned = result.resultIntent.extras!!.getParcelable<Patient>(NewPatientActivity.PATIENT_EXTRA)!!
        assertEquals("Ana Souza", returned.name)
    }

    @Test
    fun missingDateOfBirthIsShownOnItsFieldAndNothingIsSaved() {
        val activity = open()
        activity.field(R.id.etName).content = "Ana Souza"
        // Clicks without waiting for finish, because a refused form stays open.
        activity.create()
        run.waitFor(2000) { activity.field(R.id.etDateOfBirth).errorMessage != null }

        assertEquals(run.app.getString(R.string.error_field_required), activity.field(R.id.etDateOfBirth).errorMessage)
        // The name was filled, so only the date field carries an error.
        assertEquals(null, activity.field(R.id.etName).errorMessage)
        assertFalse(activity.isFinishing)
        assertTrue(patients.isEmpty())
        assertEquals(0, patientUploads())
    }

    @Test
    fun editingOpensWithThePatientAndSavesItUnderItsId() {
        val patient = Patient(
            id = "p1", name = "Bruno Lima", email = "bruno@example.com",
            profile = PatientProfile(gender = Gender.MALE, workplace = "Clinic"), dateCreated = 1, dateUpdated = 1
        )
        // The patient is saved before the screen opens, so the form can load it by id.
        runBlocking(Dispatchers.IO) { run.koin.get<PatientRepository>().save(patient) }
        host()
        run.koin.get<ComparisonNavigation>().openEditPatient(patient)
        // The screen started by openEditPatient is taken from the host's started activities and
        // its looper is run so the fields are filled.
        val activity = run.opened(NewPatientActivity::class.java).also { run.idle() }

        assertEquals("Bruno Lima", activity.field(R.id.etName).content)
        assertEquals("Clinic", activity.field(R.id.etWorkplace).content)
        assertTrue(activity.requireViewById<CheckBox>(R.id.cbMale).isChecked)
        activity.field(R.id.etDateOfBirth).content = "01/01/1980"
        activity.field(R.id.etWorkplace).content = "Hospital"
        activity.saveAndWait()

        val saved = patients.single()
        // single() together with the unchanged id shows that the save updated the row rather than
        // adding a second one.
        assertEquals("p1", saved.id)
        assertEquals("Hospital", saved.profile.workplace)
        // The email was never edited on the form and keeps its saved value.
        assertEquals("bruno@example.com", saved.email)
    }

    @Test
    fun eachFieldShowsItsLabel() {
        val activity = open()
        val labels = listOf(
            R.id.etName, R.id.etEmail, R.id.etStature, R.id.etPhoneNumber, R.id.etDateOfBirth,
            R.id.etAddress, R.id.etWorkplace, R.id.etAdditionalInformation,
        ).map { activity.field(it).requireViewById<TextView>(R.id.labelText).text.toString() }
        // Labels in field order; the strings are the app's default-language resources.
        assertEquals(listOf("Patient name", "E-mail", "Height", "Phone", "Date of birth", "Address", "Workplace", "Notes"), labels)
    }

    @Test
    fun aNewPatientWithAnExistingNameIsRefusedWithTheAppsMessage() {
        // A patient with this name already exists before the form opens.
        runBlocking(Dispatchers.IO) { run.koin.get<PatientRepository>().save(Patient(id = "p1", name = "Carla Dias", dateCreated = 1, dateUpdated = 1)) }
        val activity = open()
        activity.field(R.id.etName).content = "Carla Dias"
        activity.field(R.id.etDateOfBirth).content = "10/02/1990"
        activity.create()
        run.waitFor(5000) { activity.field(R.id.etName).errorMessage != null }

        assertEquals(run.app.getString(R.string.error_name_already_exists), activity.field(R.id.etName).errorMessage)
        assertFalse(activity.isFinishing)
        // Only the earlier patient is stored; the refused one was never saved.
        assertEquals(listOf("p1"), patients.map { it.id })
    }
}
