/*
 * Drives the posture editor the way the camera and save dialog do, then checks every later reader
 * of the saved postures. saveTwo is the shared setup for each test. It creates the patient through
 * the dialog's first save, then hands that patient straight to the view model for the second save.
 * Each test then reads the postures back through a different service from the same Koin container:
 * the repository, the home's file provider, the patient screen, the upload, the PDF use case and
 * the file store. The order matters because each save finishes asynchronously and is awaited
 * through the activity's finishing flag before the next step reads anything.
 */
package com.dalletec.posture_editor_feature.ui.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalletec.app.UnderApp
import com.dalletec.app.waitFor
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.pdf.posture.GeneratePrimeV2PdfUseCase
import com.dalletec.business.usecase.posture.PatientFilesProvider
import com.dalletec.business.usecase.posture.UploadPosturesUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.networking.posture.FileProvider
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivityTest.Companion.createPatient
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivityTest.Companion.openSaveDialog
import com.example.patient_selected_feature.ui.patient_selected.PatientSelectedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.PatientNavigation
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Postures saved as a new user saves them under App: the camera's photo opens the editor under the
 * front view and the editor's save stores it for a patient; the home, the patient screen, the
 * upload and the PDF then find each posture's photo.
 */
@RunWith(RobolectricTestRunner::class)
class SavedPosturesTest {

    /**
     * Every service fetched below comes from this rule's Koin container, so the repositories read
     * here are the ones the editor screens wrote to.
     */
    @get:Rule
    val run = UnderApp()

    /**
     * A getter rather than a stored value, so each use asks the container again instead of holding
     * an instance.
     */
    private val postures get() = run.koin.get<PostureRepository>()

    /** Two postures of the front view saved into the new patient "Carla Dias", who is returned. */
    private fun saveTwo(): Patient {
        // The first posture goes through the save dialog, which also creates the patient it is
        // saved under.
        val first = editor("one.jpeg")
        val dialog = openSaveDialog(first)
        createPatient(first, dialog, "Carla Dias")
        dialog.requireView().requireViewById<View>(R.id.saveButton).performClick()
        // The save is asynchronous; reading patients before the editor finishes could find none.
        waitFor { first.isFinishing }
        // single() fails unless exactly one patient exists, which holds because the dialog's save
        // created the only one.
        val patient = runBlocking(Dispatchers.IO) { run.koin.get<PatientRepository>().getPatients() }.single()
        // The second save skips the dialog and passes the patient just read straight to the view
        // model.
        saveFromEditor(patient, "two.jpeg")
        return patient
    }

    private fun patientScreen(patient: Patient): PatientSelectedActivity {
        run.screen()
        run.koin.get<PatientNavigation>().openPatientDetail(patient.id)
        // The screen's posture list is filled once loading turns false, so callers can read
        // postureItemsData right away.
        return run.opened(PatientSelectedActivity::class.java).also { screen -> waitFor { screen.viewModel.isLoading.value == false } }
    }

    @Test
    fun savedPosturesAreTheHomesLastPosturesAndListedOnThePatientScreen() {
        val patient = saveTwo()
        // Collected as a set of ids, so a size of 2 proves two distinct postures rather than one
        // saved twice.
        val saved = runBlocking(Dispatchers.IO) { postures.findPostures(patient.id) }.map { it.id }.toSet()
        assertEquals(2, saved.size)

        val home = runBlocking { run.koin.get<PatientFilesProvider>().getPatientFiles() }
        // Equal id sets mean the home offers exactly these two postures, no more and no fewer.
        assertEquals(saved, home.map { it.model.id }.toSet())
        val screen = patientScreen(patient)
        assertEquals(saved, screen.viewModel.postureItemsData.value!!.map { it.postureItem.model.id }.toSet())
    }

    @Test
    fun aSavedPostureReopensFromThePatientScreenAndSavesAgainWithTheFacePhotoAfterTheCacheIsCleared() {
        val patient = saveTwo()
        val screen = patientScreen(patient)
        val list = screen.requireViewById<RecyclerView>(R.id.postureList)
        waitFor { list.adapter?.itemCount == 2 }
        // Robolectric does not lay out the list by itself; without this fixed 1080x1920 layout
        // getChildAt(0) would have no child to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // Clicking the row started the editor; it is built here from the intent the rule recorded
        // as started.
        val editor = Robolectric.buildActivity(PostureEditorActivity::class.java, run.started(PostureEditorActivity::class.java)).setup().get()
        waitFor { editor.viewModel.contentReady.value == true }
        assertFalse(editor.viewModel.isNewPosture)

        // The dynamic editor's save clears the cache; the saved photos stay.
        run.koin.get<FilesUseCase>().clearCache()
        // Read before the save so its id and photo filename can be compared with what is stored
        // afterwards.
        val reopened = editor.viewModel.posture.value!!
        // This save also hands the patient's face photo, which goes where the patient screen looks.
        val face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        // Only displayName changes, so matching id and photoFilename at the next lines show an
        // update of the same posture, not a new one.
        editor.viewModel.save(reopened.copy(displayName = "Second look"), patient, face)
        waitFor { editor.isFinishing }
        assertEquals(PostureEditorActivity.RESULT_EDITED, shadowOf(editor).resultCode)
        val stored = runBlocking(Dispatchers.IO) { postures.getById(reopened.id) }!!
        assertEquals("Second look", stored.displayName)
        assertEquals(reopened.photoFilename, stored.photoFilename)
        val faced = runBlocking(Dispatchers.IO) { run.koin.get<PatientRepository>().getById(patient.id) }!!
        // The face file must resolve even though the cache was cleared just before the save.
        assertNotNull(run.koin.get<FilesUseCase>().getDirectory(faced.faceFilename))
    }

    @Test
    fun theUploadSendsTheSavedPosturesPhotos() {
        // The same uid is used below to download each uploaded photo.
        run.signIn("uid-carla", "carla@example.com")
        // A paid account's flag, which the upload asks for.
        run.app.getSharedPreferences("PelriVikPreferences", 0).edit().putBoolean("PREMIUM_ACCOUNT", true).commit()
        val patient = saveTwo()

        // A null exception means the upload's Result succeeded.
        assertEquals(null, runBlocking { run.koin.get<UploadPosturesUseCase>().execute(Unit) }.exceptionOrNull())
        val files = run.koin.get<FilesUseCase>()
        runBlocking(Dispatchers.IO) { postures.findPostures(patient.id) }.forEach {
            // After the upload no posture is still flagged for sync, and each downloaded file
            // matches the local photo byte for byte.
            assertFalse(it.shouldSync)
            val uploaded = runBlocking { run.koin.get<FileProvider>().downloadFile("uid-carla", it.photoFilename) }.getOrNull()
            assertArrayEquals(files.getDirectory(it.photoFilename)!!.readBytes(), uploaded)
        }
    }

    @Test
    fun thePrimeV2PdfOfASavedPostureIsMade() {
        val patient = saveTwo()
        val posture = runBlocking(Dispatchers.IO) { postures.findPostures(patient.id) }.first()

        // One posture is reported, and its creation date serves as the report date.
        val params = GeneratePrimeV2PdfUseCase.Params("Dr. Ana", patient, posture.dateCreated, listOf(posture), baseColorInt = Color.BLUE)
        val pdf = runBlocking { run.koin.get<GeneratePrimeV2PdfUseCase>().execute(params) }.getOrNull()!!
        // Every PDF file begins with the bytes %PDF, so checking the first four is enough to tell
        // a PDF was written.
        assertEquals("%PDF", pdf.readBytes().copyOf(4).decodeToString())
    }

    companion object {
        /** The editor as the camera opens it, on a photo that the camera left in the cache. */
        fun editor(name: String): PostureEditorActivity {
            val app = RuntimeEnvironment.getApplication()
            // A 360x640 light-grey JPEG at quality 90 is written to the cache dir, where the
            // camera leaves its photo.
            val photo = File(app.cacheDir, name).apply {
                val bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
                outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
            val arguments = PostureEditorActivity.newArguments(PostureFeatureId.ANTERIOR_VIEW, photo, null)
            val editor = Robolectric.buildActivity(PostureEditorActivity::class.java, Intent(app, PostureEditorActivity::class.java).putExtras(arguments)).setup().get()
            // Waiting also for a non-zero width of the dot mapping view means the editor is laid
            // out, not just loaded, before any save.
            waitFor { editor.viewModel.contentReady.value == true && editor.binding.dotMappingView.width > 0 }
            return editor
        }

        /** The editor's save of a new posture, as the save dialog hands back the chosen patient. */
        fun saveFromEditor(patient: Patient, photo: String, edit: (PostureModel) -> PostureModel = { it }) {
            val editor = editor(photo)
            // edit defaults to identity, and the face photo is null, so only the posture itself is
            // saved.
            editor.viewModel.save(edit(editor.viewModel.posture.value!!), patient, null)
            waitFor { editor.isFinishing }
        }
    }
}
