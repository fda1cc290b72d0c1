/*
 * Seeds a patient, its postures and one photo file, opens the patient screen through
 * PatientNavigation, and checks the view model and the lists it drives. opened writes front.jpeg
 * to the documents directory and saves three postures. Only s1 belongs to p1 and has its photo on
 * disk, so it is the one row expected. The screen is picked up with run.opened after navigation
 * starts it, and tests read its data only once isLoading is false. RecyclerViews are measured and
 * laid out by hand so that their child rows are created and can be counted or clicked.
 */
package com.example.patient_selected_feature.ui.patient_selected

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalletec.app.UnderApp
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientProfile
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.options.OptionsBottomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.PatientNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

// The patient screen under App, opened by the app's PatientNavigation, over App's database.
@RunWith(RobolectricTestRunner::class)
class PatientSelectedTest {

    @get:Rule
    val run = UnderApp()

    private fun posture(id: String, patientId: String, photo: String) = PostureModel(
        id = id, featureId = PostureFeatureId.ANTERIOR_VIEW, patientId = patientId,
        photoFilename = photo, dateCreated = 1, dateUpdated = 1,
    )

    /** The screen of a saved patient with postures, opened as the patients list opens it. */
    private fun opened(): PatientSelectedActivity {
        val patient = Patient(
            id = "p1", name = "Ana Souza", email = "ana@example.com",
            profile = PatientProfile(phoneNumber = "5551234"), dateCreated = 1, dateUpdated = 1
        )
        // A single byte is enough: the file only has to exist under the name s1 and s3 refer to.
        File(run.koin.get<FilesUseCase>().getDocumentDirectory(), "front.jpeg").writeBytes(byteArrayOf(1))
        runBlocking(Dispatchers.IO) {
            run.koin.get<PatientRepository>().save(patient)
            run.koin.get<PostureRepository>().run {
                save(posture("s1", "p1", "front.jpeg"))
                // Its photo is not on the device: it is left out of the list.
                save(posture("s2", "p1", "missing.jpeg"))
                // Another patient's posture.
                save(posture("s3", "p2", "front.jpeg"))
            }
        }
        // A host screen is started first, so openPatientDetail has a screen to start the patient
        // screen from.
        run.screen()
        run.koin.get<PatientNavigation>().openPatientDetail("p1")
        val screen = run.opened(PatientSelectedActivity::class.java)
        // No timeout is passed, so the rule's default wait applies.
        run.waitFor { screen.viewModel.isLoading.value == false }
        return screen
    }

    @Test
    fun thePatientScreenOpensForASavedPatientAndListsThePosturesWhosePhotosAreStored() {
        val screen = opened()
        run.idle()

        assertEquals("ana@example.com", screen.viewModel.patientData.value!!.email)
        val list = screen.requireViewById<RecyclerView>(R.id.postureList)
        // measure(0, 0) passes UNSPECIFIED for both sides; the layout then gives the list a
        // phone-sized box so its rows are bound.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("s1"), screen.viewModel.postureItemsData.value!!.map { it.postureItem.model.id })
        // One child view, the row of s1, matches the one item in postureItemsData.
        assertEquals(1, list.childCount)
        assertFalse(screen.viewModel.isEmptyState.value!!)
    }

    @Test
    fun theOptionsSheetListsThePatientOptionsAndExportPdfStartsPostureSelection() {
        val screen = opened()
        val viewModel = screen.viewModel
        // The toolbar's right-hand text opens the options sheet as a dialog.
        screen.requireViewById<View>(R.id.toolbarRightText).performClick()
        run.idle()
        // The sheet is taken as the latest dialog the shadow has recorded.
        val dialog = ShadowDialog.getLatestDialog() as OptionsBottomDialog
        val list = dialog.findViewById<RecyclerView>(R.id.optionsList)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val labels = (0 until list.childCount).map {
            list.getChildAt(it).requireViewById<TextView>(R.id.menuText).text.toString()
        }
        assertEquals(
            listOf(R.string.common_delete, R.string.patient_selected_edit_patient_information, R.string.patient_selected_export_pdf)
                .map { run.app.getString(it) },
            labels
        )

        // Index 2 is the export PDF row, by the order asserted just above.
        list.getChildAt(2).requireViewById<View>(R.id.menuClickableArea).performClick()
        run.idle()

        // Export puts the screen in selection mode with checkable rows, so postures can be picked
        // for the PDF.
        assertTrue(viewModel.isSelectionMode)
        assertEquals(PosturesAdapter.Mode.CHECKABLE, viewModel.adapterMode.value)
        // A row's click closes the sheet.
        assertFalse(dialog.isShowing)
    }
}
