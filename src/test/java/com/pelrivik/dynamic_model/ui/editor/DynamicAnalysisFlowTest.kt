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
import chart.ChartDescriptionItem
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.leap.LeapResultModel
import com.dalletec.domain.dynamic.analysis.squat.SquatResultModel
import com.dalletec.domain.dynamic.analysis.squat.SquatState
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchResultModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.presentation.ui.image_edit.ImageEditorDialog
import com.dalletec.presentation.ui.image_edit.ImageEditorDialogArgs
import com.dalletec.app.UnderApp
import org.junit.Rule
import com.dalletec.domain.model.Patient
import com.dalletec.posture.R
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts.SelectBodyLandmarkBottomSheet
import com.dalletec.presentation.custom.dialog.dynamic.SelectDynamicAnalysisDialog
import com.dalletec.presentation.custom.dialog.save.SaveDynamicFeatureDialog
import com.dalletec.presentation.custom.views.ExtendedEditTextView
import com.dalletec.presentation.custom.views.dotmapping.video.DynamicModelPlayerManager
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import localserver.pdfText
import com.dalletec.app.waitFor

/**
 * A jump video through the dynamic editor, under App: the editor opens on the video as the camera
 * opens it, the leap analysis is picked, take-off and landing are marked on two frames, and the
 * results, the save into a patient, the shared frame and GIF dialog and the jump PDF follow from
 * those marks; a squat with dots and angles placed through the component selector and a stepped
 * march give their results from the snapshots of the tagged frames. Robolectric decodes no video:
 * the host hands the player's timeline and frames to the editor as its player manager does (30 ms
 * a frame).
 */
@RunWith(RobolectricTestRunner::class)
class DynamicAnalysisFlowTest {

    @get:Rule
    val underApp = UnderApp()

    private val app: Application = RuntimeEnvironment.getApplication()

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
    private fun editor(frames: Int = 30): DynamicModelEditorActivity {
        val intent = Intent(app, DynamicModelEditorActivity::class.java)
            .putExtras(DynamicModelEditorActivity.newArguments(video, null))
        val activity = Robolectric.buildActivity(DynamicModelEditorActivity::class.java, intent).setup().get()
        idle()
        activity.viewModel.onTimelineReady(frames, frames * 30L)
        return activity
    }

    /** The frame on screen: the player holds it, the view model only weakly. */
    private var onScreen: Bitmap? = null

    private fun DynamicModelEditorActivity.showFrame(index: Int) {
        viewModel.onProgressChanged(index, index / 30f, false)
        onScreen = frame(index)
        viewModel.onFrameCaptured(onScreen!!)
        idle()
    }

    private fun DynamicModelEditorActivity.tick(id: Int) {
        val panel = binding.flDynamicAnalysisContainer.getChildAt(0)
        panel.requireViewById<CheckBox>(id).performClick()
        idle()
    }

    /**
     * Picks an analysis in the editor's select-analysis dialog: its cards are the leap, the
     * stepped march, the running and the squat; a free plan opens one through its paid tag's free
     * uses.
     */
    private fun DynamicModelEditorActivity.pick(card: Int) {
        viewModel.optionChangeModelClick()
        idle()
        val dialog = supportFragmentManager.fragments.filterIsInstance<SelectDynamicAnalysisDialog>().single()
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.postureModelsList)
        // The cards are filled once the dialog has read the plan.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.getChildAt(card).requireViewById<View>(R.id.paidTag).performClick()
        idle()
        assertTrue(binding.flDynamicAnalysisContainer.getChildAt(0) is DynamicAnalysisView<*>)
    }

    /** Picks the leap analysis, then marks the jump. */
    private fun markedJump(): DynamicModelEditorActivity {
        val activity = editor()
        activity.pick(0)

        activity.showFrame(5)
        activity.tick(R.id.btTakeOff)
        activity.showFrame(15)
        activity.tick(R.id.btLanding)
        assertEquals(setOf(5, 15), activity.viewModel.analysisResults.value!!.keys)
        return activity
    }

    /** The results button computes the results of the marked frames; their dialog lists them. */
    private fun DynamicModelEditorActivity.results(): List<View> {
        requireViewById<View>(R.id.btResults).performClick()
        waitFor { viewModel.getChartItems().value != null }
        waitFor { supportFragmentManager.findFragmentByTag("DynamicResultDialog")?.view != null }
        val dialog = supportFragmentManager.findFragmentByTag("DynamicResultDialog") as DynamicResultDialog
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.resultList)
        waitFor { list.adapter?.itemCount == viewModel.getChartItems().value!!.size }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun theMarkedTakeOffAndLandingGiveTheJumpResults() {
        val activity = markedJump()
        val rows = activity.results()

        // 10 frames of 30 ms in the air: g·(0.15 s)²/2 = 11.0 cm.
        val jump = (activity.viewModel.chartCache[DynamicAnalysisId.LEAP] as LeapResultModel).jumps.single()
        assertEquals(11.03f, jump.height, 0.01f)
        assertTrue(activity.viewModel.getChartItems().value!!.any { it is ChartDescriptionItem && it.content == "11.0 cm" })

        // The results dialog lists them: the chart, the jump's heading and its values.
        assertTrue(rows.any { it.findViewById<TextView>(R.id.tvValue)?.text == "11.0 cm" })
        assertEquals(1, rows.count { it.findViewById<View>(R.id.cvChart) != null })
    }

    /** A component of the editor's selector placed on the frame on screen (0 angle, 3 circle). */
    private fun DynamicModelEditorActivity.place(item: Int) {
        val list = binding.componentsSelectionView.requireViewById<RecyclerView>(R.id.rvComponents)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.getChildAt(item).performClick()
        idle()
    }

    @Test
    fun theSquatChangesAndTheAngleChartComeFromTheDotsAndAnglesPlacedOnTheMarkedFrames() {
        val activity = editor(120)
        activity.pick(3)
        // On each marked frame a dot and an angle are placed, then its squat change is ticked.
        listOf(20 to R.id.btValgism, 40 to R.id.btPelvicFall, 95 to R.id.btAnteriorInclination).forEach { (frame, change) ->
            activity.showFrame(frame)
            activity.place(3)
            activity.place(0)
            activity.tick(change)
        }
        val components = activity.viewModel.componentMapManager.componentsMap
        assertEquals(listOf(20, 40, 95), components.keys.toList())
        assertTrue(components.values.all { frame -> frame.map { it.toComponentModel()!!.type } == listOf(ComponentType.CIRCLE, ComponentType.ANGLE) })
        // Each tagged frame keeps the snapshot that its squat change shows.
        assertEquals(setOf(20, 40, 95), activity.viewModel.exportFiles.keys)

        val rows = activity.results()
        val squat = activity.viewModel.chartCache[DynamicAnalysisId.SQUAT] as SquatResultModel
        assertEquals(listOf(SquatState.SquatChange.VALGUS_KNEE, SquatState.SquatChange.PELVIC_FALL, SquatState.SquatChange.TRUNK_INCLINATION), squat.changes.map { it.squatChange })
        assertEquals(listOf(20, 40, 95).map { activity.viewModel.exportFiles[it] }, squat.changes.map { it.imageFile })
        assertEquals(3, rows.count { it.findViewById<View>(R.id.includeFrame1Image) != null })
        // The blue angle's chart and its complement; the first shares its values as a CSV.
        val charts = rows.filter { it.findViewById<View>(R.id.cvChart) != null }
        assertEquals(2, charts.size)
        charts.first().requireViewById<View>(R.id.ivShare).performClick()
        val chooser = PostureEditorActivityTest.waitForStarted(activity)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/csv", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        val csv = app.contentResolver.openInputStream(uri)!!.use { it.reader().readLines() }
        // A header, then one row a frame: the angle placed on the marked frames, 0 before them.
        assertEquals(121, csv.size)
        assertEquals(0f, csv[1].split(",")[1].toFloat())
        assertTrue(csv[21].split(",")[1].toFloat() > 0f)
    }

    /**
     * Picks the stepped march (or the running, card 2, which marks the same boxes) and marks two
     * steps of the left foot and one of the right.
     */
    private fun markedMarch(card: Int = 1): DynamicModelEditorActivity {
        val activity = editor()
        activity.pick(card)
        listOf(
            5 to listOf(R.id.btLeftFoot, R.id.btStart, R.id.btPronated),
            12 to listOf(R.id.btLeftFoot, R.id.btMiddle, R.id.btNeutral),
            20 to listOf(R.id.btRightFoot, R.id.btStart, R.id.btSupine),
        ).forEach { (frame, boxes) ->
            activity.showFrame(frame)
            boxes.forEach { activity.tick(it) }
        }
        return activity
    }

    @Test
    fun theSteppedMarchGivesTheFramesOfEachFoot() {
        val activity = markedMarch()
        val rows = activity.results()
        val march = activity.viewModel.chartCache[DynamicAnalysisId.STEPPED_MARCH] as SteppedMarchResultModel
        assertEquals(listOf(5, 12).map { activity.viewModel.exportFiles[it] }, march.leftFoot!!.states.map { it.imageFile })
        assertEquals(listOf(20).map { activity.viewModel.exportFiles[it] }, march.rightFoot!!.states.map { it.imageFile })
        assertEquals(2, rows.count { it.findViewById<View>(R.id.includesContainer) != null })
    }

    @Test
    fun theImageEditorOpensOnAFootFrameOfTheResults() {
        val activity = markedMarch()
        val frames = activity.results().first { it.findViewById<View>(R.id.includesContainer) != null }
        frames.requireViewById<View>(R.id.includeFrame2).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DynamicResultDialog")!!
        val editor = dialog.childFragmentManager.fragments.filterIsInstance<ImageEditorDialog>().single()
        assertEquals(activity.viewModel.exportFiles[12], ImageEditorDialogArgs.fromBundle(editor.requireArguments()).imageFile)
        waitFor { editor.view?.findViewById<ImageView>(R.id.image)?.drawable != null }
        // Its crop is the zoom and pan of the frame (ImageEditorDialogTest); save closes it.
        editor.requireView().requireViewById<View>(R.id.btSave).performClick()
        idle()
        assertTrue(dialog.childFragmentManager.fragments.none { it is ImageEditorDialog })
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

        // With its timeline ready the player maps the marked frames again (the host hands their
        // snapshots over as the player manager does); they keep those snapshots when shown, and a
        // frame marked again gets a fresh one.
        reopened.viewModel.onTimelineReady(30, 900)
        idle()
        assertEquals(true, reopened.viewModel.mapFramesFlag.value)
        FinishMapFramesFilesCallback(reopened.viewModel)(listOf(5, 15).associateWith { reopened.viewModel.filesUseCase.saveBitmap(frame(it)) })
        val restored = reopened.viewModel.exportFiles.toMap()
        reopened.showFrame(15)
        reopened.showFrame(5)
        assertEquals(restored, reopened.viewModel.exportFiles)
        reopened.pick(0)
        reopened.tick(R.id.btTakeOff)
        reopened.tick(R.id.btTakeOff)
        assertEquals(setOf(5, 15), reopened.viewModel.exportFiles.keys)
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

        val frameListeners = DynamicModelPlayerManager::class.java.getDeclaredField("frameListeners")
            .apply { isAccessible = true }.get(activity.playerManager) as List<*>
        val editorListeners = frameListeners.size
        activity.viewModel.optionShareGifClick()
        idle()
        val share = activity.supportFragmentManager.fragments.filterIsInstance<ShareDynamicDialog>().single()
        assertEquals(listOf(5, 15), share.requireArguments().let {
            com.pelrivik.dynamic_model.ui.share_dynamic.ShareDynamicDialogArgs.fromBundle(it).params.dynamicMethodComponentsPos.sorted()
        })
        // Its back button closes it, and the player's frames no longer reach the closed dialog.
        assertEquals(editorListeners + 1, frameListeners.size)
        share.requireView().requireViewById<View>(R.id.backButton).performClick()
        idle()
        assertEquals(editorListeners, frameListeners.size)
    }

    /** The PDF that the server makes of the marked analysis, through the editor's PDF sheet. */
    private fun pdf(activity: DynamicModelEditorActivity): File {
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
        return (pdf.uiState.value.state as PdfGenerationState.PdfSuccess).pdfFile
    }

    @Test
    fun theJumpPdfIsMadeByTheServerFromTheMarkedJump() {
        assertEquals("%PDF", String(pdf(markedJump()).readBytes().copyOfRange(0, 4)))
    }

    @Test
    fun theRunningPdfIsMadeByTheServerAsARunningReport() {
        val text = pdfText(pdf(markedMarch(card = 2)).readBytes())
        assertTrue(text, text.contains("isRunning: true"))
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
