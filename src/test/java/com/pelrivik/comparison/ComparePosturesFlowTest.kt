/*
 * Runs the comparison end to end with its own setup: LocalServer and WorkManager start before each
 * test, and Koin and the server stop after it. Each test saves data through Koin's GlobalContext
 * and opens the patient screen from an intent carrying PATIENT_ID_EXTRA. It clicks the screen's
 * compare entry and builds the PostureComparisonActivity that was started. shown polls the nav
 * host's child fragments for the newest attached fragment of a type. rows lays a RecyclerView out
 * on a fixed 1080 by 1920 box so its children exist. pick does one picker round: open a side's
 * card, wait for three rows, click one, and wait for the picker to leave.
 */
package com.pelrivik.comparison

import com.pelrivik.comparison.ui.choose.ChoosePosturesFragment
import java.io.ByteArrayOutputStream
import java.io.ByteArrayInputStream
import android.net.Uri
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.editor.SavedPosturesTest.Companion.saveFromEditor
import com.example.patient_selected_feature.ui.patient_selected.PatientSelectedActivity
import com.pelrivik.comparison.ui.PostureComparisonActivity
import com.pelrivik.comparison.ui.compare.ComparePosturesFragment
import com.pelrivik.comparison.ui.custom.ComparePosturesView
import com.pelrivik.comparison.ui.custom.line.ComparisonLineChartView
import com.pelrivik.comparison.ui.result.ComparisonResultDialog
import com.pelrivik.comparison.ui.select.SelectPostureFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.dalletec.app.waitFor

/**
 * The comparison as a user does it under App: from a patient with two postures of one view saved
 * from the editor, the patient screen's compare entry opens the comparison, each side is picked
 * from the patient's postures, the two are shown side by side and the results dialog lists the
 * angles of both; a photo picked from the gallery (ActivityResultDispatcher) becomes a free-mode
 * posture of one side.
 */
@RunWith(RobolectricTestRunner::class)
class ComparePosturesFlowTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        LocalServer.start()
        // WorkManager throws if it is initialized twice in one process, so it is initialized only
        // when no earlier test has done so.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After
    fun stop() {
        // Koin's global context is stopped after each test, so nothing registered in it carries
        // over into the next one.
        stopKoin()
        LocalServer.stop()
    }

    // The editor's posture of the front view under the given id; the after posture has its left
    // shoulder lowered.
    private fun posture(model: PostureModel, id: String, shift: Float): PostureModel = model.copy(
        id = id,
        dotsPosition = model.dotsPosition.map { if (it.dotId == "LEFT_SHOULDER") DotPosition(it.dotId, PointF(it.pointF.x, it.pointF.y + shift)) else it },
    )

    private fun <T : Fragment> FragmentActivity.shown(type: Class<T>): T {
        var found: Fragment? = null
        waitFor {
            val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            // Only fragments with a view are taken, so one already torn down is skipped;
            // lastOrNull returns the newest of the type.
            found = host.childFragmentManager.fragments.lastOrNull { type.isInstance(it) && it.view != null }
            found != null
        }
        // The loop above ends only with found set, so the cast receives a fragment of the asked
        // type.
        return type.cast(found)!!
    }

    private fun RecyclerView.rows(): Int {
        // EXACTLY specs make the list take the whole box and create as many rows as fit in it.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return childCount
    }

    // The picker lists the gallery row and the patient's postures; the row at index is picked.
    private fun pick(screen: PostureComparisonActivity, card: Int, index: Int) {
        screen.requireViewById<View>(card).performClick()
        val picker = screen.shown(SelectPostureFragment::class.java)
        val list = picker.requireView().requireViewById<RecyclerView>(R.id.rvPostures)
        // Three rows are the gallery row at index 0 and the patient's two postures after it.
        waitFor { list.rows() == 3 }
        list.getChildAt(index).requireViewById<View>(R.id.container).performClick()
        // The round ends once the picker has lost its view or is no longer resumed, that is, once
        // the comparison has navigated back from it.
        waitFor { picker.view == null || !picker.isResumed }
    }

    // The patient screen, as PatientNavigationImpl opens it; its compare entry opens the
    // comparison.
    private fun openComparison(): PostureComparisonActivity {
        val intent = Intent(app, PatientSelectedActivity::class.java).putExtras(bundleOf("PATIENT_ID_EXTRA" to "pat-1"))
        val patientScreen = Robolectric.buildActivity(PatientSelectedActivity::class.java, intent).setup().get()
        waitFor { patientScreen.viewModel.isLoading.value == false }
        // The compare entry is the parent of colorContainer, so the click goes to that parent
        // view.
        patientScreen.requireViewById<View>(R.id.colorContainer).let { it.parent as View }.performClick()
        // Waits for the compare entry to start an activity before popping that intent from the
        // application's shadow.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PostureComparisonActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(PostureComparisonActivity::class.java, next).setup().get()
    }

    @Test
    fun aPhotoFromTheGalleryBecomesTheBeforePosture() {
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<PatientRepository>().save(Patient(id = "pat-1", name = "Ana Souza", dateCreated = 1, dateUpdated = 1))
        }
        val screen = openComparison()
        screen.requireViewById<View>(R.id.beforeCard).performClick()
        val picker = screen.shown(SelectPostureFragment::class.java)
        val list = picker.requireView().requireViewById<RecyclerView>(R.id.rvPostures)
        // The patient has no postures, so the gallery row is the only one.
        waitFor { list.rows() == 1 }
        // The gallery row opens the system's picker; the picked photo is copied and returned as a
        // free-mode posture of the before side.
        list.getChildAt(0).requireViewById<View>(R.id.container).performClick()
        // The patient screen's start of the comparison is on the same record, before the picker.
        val request = generateSequence { shadowOf(screen).nextStartedActivityForResult }
            .first { it.intent.action == Intent.ACTION_GET_CONTENT }
        // The photo the system picker would return is a content URI whose stream is registered on
        // the shadow content resolver below.
        val pictureUri = Uri.parse("content://media/picked/before.jpg")
        // A blank 36 by 64 JPEG encoded in memory is enough for the copy to produce a non-empty
        // file.
        val picture = ByteArrayOutputStream().also {
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        shadowOf(app.contentResolver).registerInputStream(pictureUri, ByteArrayInputStream(picture))
        // The result is delivered to the GET_CONTENT request with the picked URI as its data, as
        // the system picker would return it.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(pictureUri))

        val choose = screen.shown(ChoosePosturesFragment::class.java)
        waitFor { choose.viewModel.beforeModel.value != null }
        val before = choose.viewModel.beforeModel.value!!
        assertEquals(PostureFeatureId.FREE_MODE, before.featureId)
        // The picked photo was copied into the app's files under the posture's photoFilename and
        // is not empty.
        assertTrue(GlobalContext.get().get<FilesUseCase>().getFile(before.photoFilename)!!.length() > 0)
    }

    @Test
    fun twoPosturesOfAPatientAreComparedSideBySideWithTheirResults() {
        val patient = Patient(id = "pat-1", name = "Ana Souza", dateCreated = 1, dateUpdated = 1)
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<PatientRepository>().save(patient) }
        // Both are saved from the editor, as the camera opens it.
        saveFromEditor(patient, "front1.jpeg") { posture(it, "s1", 0f) }
        // s2 has its left shoulder 30 lower in y than s1, while both come from the same editor
        // posture.
        saveFromEditor(patient, "front2.jpeg") { posture(it, "s2", 30f) }

        val screen = openComparison()

        // The newest posture is listed first.
        pick(screen, R.id.beforeCard, 2)
        // With the newest listed first, index 2 on the before card was s1 and index 1 here is s2,
        // which the assertion below confirms.
        pick(screen, R.id.afterCard, 1)
        // Compare becomes enabled only once both sides are set.
        waitFor { screen.requireViewById<View>(R.id.btCompare).isEnabled }
        screen.requireViewById<View>(R.id.btCompare).performClick()

        val compare = screen.shown(ComparePosturesFragment::class.java)
        // The after mapping being set shows that the compare screen has finished mapping the dots
        // of both postures.
        waitFor { compare.viewModel.afterDotMapping.value != null }
        assertEquals("s1" to "s2", compare.viewModel.beforePosture.id to compare.viewModel.afterPosture.id)
        val view = compare.requireView()
        assertNotNull(view.requireViewById<ComparePosturesView>(R.id.compareView).beforeDotMappingData)
        // The results button is checked for visibility before the click, so the click reaches a
        // shown button.
        waitFor { view.requireViewById<View>(R.id.btShowResults).visibility == View.VISIBLE }
        view.requireViewById<View>(R.id.btShowResults).performClick()

        val dialog = screen.shown(ComparisonResultDialog::class.java)
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.rvResults)
        // Waits until the adapter is set and at least one result row is laid out.
        waitFor { list.adapter != null && list.rows() > 0 }
        // One card per angle measured in both photos: its body part and its chart, whose line goes
        // from the angle before to the angle after; the lowered shoulder changed at least one.
        val charts = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            assertTrue(row.requireViewById<TextView>(R.id.tvBodyPart).text.isNotBlank())
            row.requireViewById<ComparisonLineChartView>(R.id.chart).config!!
        }
        // At least one chart's before and after values differ, which follows from the shoulder
        // moved between s1 and s2.
        assertTrue(charts.any { it.beforeValue != it.afterValue })
    }
}
