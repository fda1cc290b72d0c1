package com.pelrivik.dynamic_model.ui.editor

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import chart.ChartDescriptionItem
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.leap.LeapResultModel
import com.dalletec.domain.model.Patient
import com.dalletec.posture.R
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts.SelectBodyLandmarkBottomSheet
import com.dalletec.presentation.custom.dialog.dynamic.SelectDynamicAnalysisDialog
import com.dalletec.presentation.custom.dialog.save.SaveDynamicFeatureDialog
import com.dalletec.presentation.custom.views.ExtendedEditTextView
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivityTest
import kotlinx.coroutines.Dispatchers
import com.dalletec.presentation.ui.pdf_generator.PdfGenerationState
import com.pelrivik.dynamic_model.ui.pdf.DynamicPdfGeneratorBottomSheet
import com.pelrivik.dynamic_model.ui.result.DynamicResultDialog
import com.pelrivik.dynamic_model.ui.share_dynamic.ShareDynamicDialog
import com.dalletec.presentation.ui.share_image.ShareImageDialog
import dynamic.DynamicAnalysisView
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.io.File
import com.dalletec.app.waitFor

/**
 * A jump video through the dynamic editor, under App: the editor opens on the video as the camera
 * opens it, the leap analysis is picked, take-off and landing are marked on two frames, and the
 * results, the save into a patient, the shared frame and GIF dialog and the jump PDF follow from
 * those marks. Robolectric decodes no video: the host hands the player's timeline and frames to
 * the editor as its player manager does (30 ms a frame).
 */
@RunWith(RobolectricTestRunner::class)
class DynamicAnalysisFlowTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        LocalServer.start()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After
    fun stop() {
        stopKoin()
        LocalServer.stop()
    }

    /** A figure that rises from frame 5 and lands at frame 15: the frames of the video. */
    private fun frame(index: Int): Bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).apply {
            drawColor(Color.WHITE)
            val lift = if (index in 5..15) 30f else 0f
            drawRect(35f, 40f - lift, 55f, 150f - lift, Paint().apply { color = Color.BLACK })
        }
    }

    private val video = File(app.cacheDir, "jump.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The editor on the video, as EditorNavigationImpl opens it, with its timeline ready. */
    private fun editor(): DynamicModelEditorActivity {
        val intent = Intent(app, DynamicModelEditorActivity::class.java)
            .putExtras(DynamicModelEditorActivity.newArguments(video, null))
        val activity = Robolectric.buildActivity(DynamicModelEditorActivity::class.java, intent).setup().get()
        idle()
        activity.viewModel.onTimelineReady(30, 900)
        return activity
    }

    private fun DynamicModelEditorActivity.showFrame(index: Int) {
        viewModel.onProgressChanged(index, index / 30f, false)
        viewModel.onFrameCaptured(frame(index))
        idle()
    }

    private fun DynamicModelEditorActivity.tick(id: Int) {
        val panel = binding.flDynamicAnalysisContainer.getChildAt(0)
        panel.requireViewById<CheckBox>(id).performClick()
        idle()
    }

    /** Picks the leap analysis in the editor's select-analysis dialog, then marks the jump. */
    private fun markedJump(): DynamicModelEditorActivity {
        val activity = editor()
        activity.viewModel.optionChangeModelClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SelectDynamicAnalysisDialog>().single()
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.postureModelsList)
        // The cards are filled once the dialog has read the plan.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The first card is the leap; a free plan opens it through its paid tag's free uses.
        list.getChildAt(0).requireViewById<View>(R.id.paidTag).performClick()
        idle()
        assertTrue(activity.binding.flDynamicAnalysisContainer.getChildAt(0) is DynamicAnalysisView<*>)

        activity.showFrame(5)
        activity.tick(R.id.btTakeOff)
        activity.showFrame(15)
        activity.tick(R.id.btLanding)
        assertEquals(setOf(5, 15), activity.viewModel.analysisResults.value!!.keys)
        return activity
    }

    @Test
    fun theMarkedTakeOffAndLandingGiveTheJumpResults() {
        val activity = markedJump()
        activity.requireViewById<View>(R.id.btResults).performClick()
        waitFor { activity.viewModel.getChartItems().value != null }

        // 10 frames of 30 ms in the air: g·(0.15 s)²/2 = 11.0 cm.
        val jump = (activity.viewModel.chartCache[DynamicAnalysisId.LEAP] as LeapResultModel).jumps.single()
        assertEquals(11.03f, jump.height, 0.01f)
        assertTrue(activity.viewModel.getChartItems().value!!.any { it is ChartDescriptionItem && it.content == "11.0 cm" })

        // The results dialog lists them: the chart, the jump's heading and its values.
        waitFor { activity.supportFragmentManager.findFragmentByTag("DynamicResultDialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("DynamicResultDialog") as DynamicResultDialog
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.resultList)
        waitFor { list.adapter?.itemCount == activity.viewModel.getChartItems().value!!.size }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertTrue(rows.any { it.findViewById<TextView>(R.id.tvValue)?.text == "11.0 cm" })
        assertEquals(1, rows.count { it.findViewById<View>(R.id.cvChart) != null })
    }

    @Test
    fun theAnalysedVideoIsSavedIntoThePatientChosenInTheSaveDialog() {
        val activity = markedJump()
        // The save button opens the save dialog on the model with its marked frames; a new patient
        // is created from its toolbar and the model is stored for it under the name typed there.
        activity.requireViewById<View>(R.id.btSave).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("SaveDynamicFeatureDialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("SaveDynamicFeatureDialog") as SaveDynamicFeatureDialog
        PostureEditorActivityTest.createPatient(activity, dialog, "Caio Saltos")
        dialog.requireView().requireViewById<ExtendedEditTextView>(R.id.postureNameInput).content = "First jump"
        dialog.requireView().requireViewById<View>(R.id.saveButton).performClick()
        waitFor { activity.isFinishing }

        val koin = GlobalContext.get()
        val patient = runBlocking(Dispatchers.IO) { koin.get<PatientRepository>().getPatients() }.single { it.name == "Caio Saltos" }
        val saved = runBlocking(Dispatchers.IO) { koin.get<DynamicModelRepository>().findDynamicModels(patient.id) }.single()
        assertEquals("First jump", saved.displayName)
        assertEquals("jump.mp4", saved.videoFilename)
        assertEquals(listOf(5, 15), saved.positionDataModelList.map { it.position }.sorted())

        // Opened again from the patient or the home tab (ModelEditorNavigationImpl's arguments),
        // the editor restores the marks.
        val intent = Intent(app, DynamicModelEditorActivity::class.java)
            .putExtras(DynamicModelEditorActivity.newArguments(video, saved))
        val reopened = Robolectric.buildActivity(DynamicModelEditorActivity::class.java, intent).setup().get()
        idle()
        assertEquals(setOf(5, 15), reopened.viewModel.analysisResults.value!!.keys)
        assertEquals(patient.id, reopened.viewModel.dynamicModelLive.value!!.patientId)
    }

    @Test
    fun theFrameIsSharedAsAnImageAndTheGifDialogOpensOnTheMarkedFrames() {
        val activity = markedJump()
        // The export option opens the share dialog on the frame on screen, whose export shares it.
        activity.viewModel.openExportImage()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ShareImageDialog>().single()
        val image = dialog.requireView().requireViewById<ImageView>(R.id.image)
        waitFor { image.drawable != null }
        PostureEditorActivityTest.tapOption(dialog.requireView(), R.string.export_file)
        val chooser = PostureEditorActivityTest.waitForStarted(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertTrue(app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }.width > 0)

        activity.viewModel.optionShareGifClick()
        idle()
        val share = activity.supportFragmentManager.fragments.filterIsInstance<ShareDynamicDialog>().single()
        assertEquals(listOf(5, 15), share.requireArguments().let {
            com.pelrivik.dynamic_model.ui.share_dynamic.ShareDynamicDialogArgs.fromBundle(it).params.dynamicMethodComponentsPos.sorted()
        })
    }

    @Test
    fun theJumpPdfIsMadeByTheServerFromTheMarkedJump() {
        val activity = markedJump()
        activity.requireViewById<View>(R.id.btResults).performClick()
        waitFor { activity.viewModel.getChartItems().value != null }
        activity.viewModel.optionGeneratePdfClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is DynamicPdfGeneratorBottomSheet } }

        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DynamicPdfGeneratorBottomSheet>().single()
        val pdf = sheet.viewModel
        // The sheet loads the PDF types that the server offers for the analyses.
        waitFor { pdf.uiState.value.items.isNotEmpty() }
        pdf.clientSelected(Patient(id = "p-ana", name = "Ana Costa"))
        pdf.onFileSaved("Dr. Ana")
        pdf.onShareRequested("01022024")
        pdf.onGenerationStarted()
        waitFor { pdf.uiState.value.state is PdfGenerationState.PdfSuccess }
        val file = (pdf.uiState.value.state as PdfGenerationState.PdfSuccess).pdfFile
        assertEquals("%PDF", String(file.readBytes().copyOfRange(0, 4)))
    }

    @Test
    fun theBodyPartPickedInTheAutomaticAnalysisSheetIsLookedForOnTheFrame() {
        val activity = editor()
        activity.showFrame(10)
        activity.viewModel.optionAutoAnalysisClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SelectBodyLandmarkBottomSheet>().single()
        val list = sheet.requireView().requireViewById<RecyclerView>(R.id.rvItems)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The red colour, this frame only, and the first body part.
        sheet.requireView().requireViewById<View>(R.id.ivColorRed).performClick()
        val part = list.getChildAt(0).requireViewById<TextView>(R.id.tvBodyPart).text.toString()
        list.getChildAt(0).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is SelectBodyLandmarkBottomSheet })
        assertEquals(com.dalletec.domain.dynamic.ColorSelection.RED, activity.viewModel.colorSelection.value)
        // The host's frames hold no body that the pose stand-in finds: the editor says which part
        // it could not find on this frame.
        waitFor { activity.supportFragmentManager.findFragmentByTag("InfoDialog")?.view != null }
        val info = activity.supportFragmentManager.findFragmentByTag("InfoDialog")!!.requireView()
        assertEquals(app.getString(R.string.dynamic_add_angle_error, part), info.requireViewById<TextView>(R.id.title).text.toString())
    }
}
