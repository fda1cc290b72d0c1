/*
 * Drives the posture editor under Robolectric, acting as a user does. Each test builds the
 * activity from the navigation arguments and usually waits until the view model reports its
 * content ready. It then taps views, dispatches touch events to drag dots, or works through
 * dialogs. Finally it checks the view model's posture, the repositories, the preferences and the
 * intents the screen started. The companion's helpers are also used outside this class. They poll
 * the main looper in 20 ms steps until a condition holds, and a check fails once 20 seconds have
 * passed.
 */
package com.dalletec.posture_editor_feature.ui.editor

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.dialog.FeetModel3DResult
import com.dravonor.model3d.MainPosture3DActivity
import com.dravonor.model3d.PostureFeet3DActivity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.domain.commons.extensions.distanceTo
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.permissions.Permissions
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.component.posture.PostureComponent
import com.dalletec.posture.R
import com.dalletec.presentation.custom.dialog.posture.PostureModelsDialog
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView
import app.event.model.EventPostureConfigModel
import eventposture.EventPostureIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import com.dalletec.app.UnderApp
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import segments.SegmentComponent
import android.widget.RadioButton
import android.widget.SeekBar
import app.posture.lines.PostureLinesComponent
import com.dalletec.domain.posture.DotColor
import com.dalletec.presentation.custom.dialog.dotsettings.DotSettingsBottomDialog
import com.dalletec.presentation.custom.dialog.segment.SetSegmentProportionBottomDialog
import com.dalletec.presentation.custom.dialog.select_model_dots.SelectModelDotsDialog
import org.robolectric.shadows.ShadowDialog
import com.dalletec.presentation.ui.share_image.ShareImageDialog
import com.dalletec.presentation.custom.dialog.save.SaveFeatureDialog
import com.dalletec.presentation.custom.dialog.save.SavePostureFeatureDialog
import com.dalletec.presentation.custom.views.ExtendedEditTextView
import com.example.patient_selected_feature.ui.new_patient.NewPatientActivity
import com.dalletec.business.repository.patients.PatientRepository
import app.model.ReportItem
import com.dalletec.posture_editor_feature.ui.result.PostureResultDialog
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import java.io.File
import app.posture.scene.SkeletonScene
import com.dravonor.model3d.render.feet.FeetRender
import com.dalletec.domain.posture.component.model3d.FeetAngle3DComponent
import com.dalletec.domain.posture.component.posture.AngleComponent
import com.dalletec.domain.posture.component.posture.AngleRiskComponent
import com.dalletec.domain.posture.component.posture.DotLabelComponent
import com.dalletec.presentation.custom.views.lateral_options.LateralOption
import java.time.Duration

/**
 * The posture editor under App (UnderApp) and its Koin modules, opened with the arguments that the
 * navigation classes build; its pose detection is the ML Kit stand-in, which finds nobody on the
 * plain photo below.
 */
@RunWith(RobolectricTestRunner::class)
class PostureEditorActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Getters rather than stored values, so Koin is looked up only when a test uses it, after the
     * rule has run, instead of while the test class is constructed.
     */
    private val koin get() = GlobalContext.get()
    private val features get() = koin.get<PostureFeatureRepository>()
    private val postures get() = koin.get<PostureRepository>()

    /**
     * JUnit makes a new instance for each test, so every test gets a freshly written 120 x 200
     * grey JPEG. The delete test depends on that, because it expects the file to be gone
     * afterwards.
     */
    private val photo = File(app.cacheDir, "photo.jpeg").apply {
        val bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @get:Rule
    val underApp = UnderApp()

    /**
     * setup() takes the activity through create, start and resume, as opening the screen does.
     */
    private fun open(arguments: Bundle) = build(arguments).setup().get()

    /**
     * The arguments travel as the intent's extras, as they do when the navigation code starts the
     * editor.
     */
    private fun build(arguments: Bundle) = Robolectric.buildActivity(
        PostureEditorActivity::class.java,
        Intent(app, PostureEditorActivity::class.java).putExtras(arguments)
    )

    /**
     * Returns the same activity so the call can wrap open(...). A screen that is not ready within
     * 20 seconds fails the wait.
     */
    private fun ready(activity: PostureEditorActivity) = activity.also { underApp.waitFor(20_000) { it.viewModel.contentReady.value == true } }

    @Test
    fun aNewPhotoOpensUnderItsFeatureWithItsFigureAndNothingToDelete() {
        // The pitch angle passed in the arguments must come out unchanged as the view model's
        // pitchAngle.
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null, pitchAngle = 2f)))
        val title = activity.requireViewById<TextView>(R.id.editorTitle)
        underApp.waitFor(20_000) { title.text.isNotEmpty() }

        val feature = runBlocking { features.getFeature(PostureFeatureId.POSTERIOR_VIEW) }
        assertEquals(feature.info.name, title.text.toString())
        // With no saved posture there is nothing to delete, so the delete button stays gone.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.editorDelete).visibility)
        // The photo is under the figure.
        assertNotNull(activity.binding.dotMappingView.requireViewById<ImageView>(R.id.imagePreview).drawable)
        // The figure is the first component on the canvas; later components are drawn over it.
        assertTrue(activity.binding.dotMappingView.dotMappingData!!.allComponents.first() is PostureComponent)
        assertEquals(2f, activity.viewModel.pitchAngle)
        assertTrue(activity.viewModel.isNewPosture)
    }

    @Test
    fun draggingADotOfTheFigureMovesThatDotOfThePosture() {
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null)))
        val view = activity.binding.dotMappingView
        // drag reads the dots' positions in the canvas's coordinates, so the canvas must be laid
        // out and have its data first.
        underApp.waitFor(20_000) { view.width > 0 && view.dotMappingData != null }
        shadowOf(Looper.getMainLooper()).idle()
        // The points are copied so the snapshot cannot change if the posture updates its dot
        // objects in place.
        val before = activity.viewModel.posture.value!!.dotsPosition.associate { it.dotId to PointF(it.pointF.x, it.pointF.y) }

        // Drags the first circle of the figure 25 px right and 40 px down.
        val (id, moved) = drag(view, 0, 25f, 40f)

        val after = activity.viewModel.posture.value!!.dotsPosition.associate { it.dotId to PointF(it.pointF.x, it.pointF.y) }
        assertNotEquals(before[id], after[id])
        // The other dots stay.
        assertEquals(before.filterKeys { it != id }, after.filterKeys { it != id })
        // Checks that the dragged dot really moved, not only that its point is a different object.
        assertTrue(after.getValue(id).distanceTo(before.getValue(id)) > 0.0)
        assertNotNull(moved)
    }

    @Test
    fun aSavedPostureIsDeletedOnlyAfterTheConfirmationAndTheEditorClosesWithItsResult() {
        // An already saved posture with no patient; opening it with this model makes the editor
        // treat the photo as existing rather than new.
        val saved = PostureModel(
            id = "p1",
            featureId = PostureFeatureId.POSTERIOR_VIEW,
            patientId = "",
            containerSize = SizeF(1080f, 1920f),
            photoFilename = photo.name,
            dateCreated = 1L,
            dateUpdated = 1L
        )
        // The record must exist before the editor opens, so the delete has something to mark.
        runBlocking(Dispatchers.IO) { postures.save(saved) }
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, saved)))
        val delete = activity.requireViewById<View>(R.id.editorDelete)
        underApp.waitFor(20_000) { delete.visibility == View.VISIBLE }

        // The delete view wraps an inner button; clicking it only asks for confirmation.
        delete.requireViewById<View>(R.id.mbButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("InfoDialog")!!
        // Before the answer, nothing has been deleted and the screen is still open.
        assertFalse(activity.isFinishing)
        dialog.requireView().requireViewById<View>(R.id.positiveBtn).performClick()

        underApp.waitFor(20_000) { activity.isFinishing }
        assertEquals(PostureEditorActivity.RESULT_EDITED, shadowOf(activity).resultCode)
        // The record is still returned, only flagged with shouldDelete, while the photo file
        // itself is removed.
        assertTrue(runBlocking(Dispatchers.IO) { postures.getById("p1") }!!.shouldDelete)
        assertFalse(photo.exists())
    }

    @Test
    fun theBackArrowAsksBeforeUnsavedChangesAreDropped() {
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null)))
        // Simulates an edit, so leaving would drop changes.
        activity.viewModel.markUnsaved()

        activity.requireViewById<View>(R.id.editorBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        // The back arrow shows the confirmation dialog instead of closing the editor.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("InfoDialog"))
    }

    /**
     * The label resources of the offered options, in the order the view model lists them.
     */
    private fun offeredOptions(activity: PostureEditorActivity): List<Int> {
        underApp.waitFor(20_000) { activity.viewModel.bottomOptionsData.value != null }
        return activity.viewModel.bottomOptionsData.value!!.options.map { it.labelRes }
    }

    @Test
    fun anEventPostureOffersOnlyTheCompactOptionsAndTheEbookOnlyWithItsPermission() {
        val info = runBlocking { features.getFeature(PostureFeatureId.POSTERIOR_VIEW) }.info
        // The 3D skeleton option is expected only when the feature's info has 3D.
        val threeD = if (info.has3D) listOf(R.string.posture_editor_3d_skeleton) else emptyList()
        val event = EventPostureIds("event-1", "posture-1", EventPostureConfigModel(useIa = false, useNoise = false, seed = null))
        // Built again for each case so every screen reads the permissions as saved at that moment.
        // The fourth argument is false here, whereas the video-photo test passes true to make the
        // editor ask for the model.
        fun openEvent() = open(PostureEditorActivity.createArgs(PostureFeatureId.POSTERIOR_VIEW, photo, null, false, 0f, event))

        // assertEquals on lists checks the order as well as the set of options.
        assertEquals(
            listOf(R.string.common_report, R.string.posture_editor_reset_to_default_pose) + threeD,
            offeredOptions(openEvent())
        )

        // With the ebook permission, the ebook option is added after all the others.
        koin.get<PreferencesService>().savePermissions(listOf(Permissions.E_BOOK))
        assertEquals(
            listOf(R.string.common_report, R.string.posture_editor_reset_to_default_pose) + threeD + R.string.events_ebook,
            offeredOptions(openEvent())
        )

        // Outside an event the editing options come back, in the drawer that the arrow opens.
        val activity = open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null))
        // The editing options are checked with containsAll, so their order and any extra options
        // do not matter.
        val full = offeredOptions(activity)
        assertTrue(full.containsAll(listOf(R.string.posture_editor_select_dots, R.string.compare_postures_compare, R.string.posture_editor_change_model, R.string.export_file)))
        val drawer = activity.requireViewById<RecyclerView>(R.id.optionsList)
        // The drawer stays hidden until the arrow is clicked.
        assertFalse(drawer.isShown)
        activity.binding.arrow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawer.isShown)
        // The drawer's adapter has one row for each option that the view model offers.
        assertEquals(full.size, drawer.adapter!!.itemCount)
    }

    @Test
    fun measuringASegmentGivesThePostureItsCentimetresPerPixel() {
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null)))
        val vm = activity.viewModel
        assertEquals(null, vm.posture.value!!.segmentMeasure)

        // Turning segments on without a scale starts measuring: the canvas gets the segment to
        // drag instead of the figure, and the measure's buttons replace the options.
        vm.segmentEditMode.value = true
        shadowOf(Looper.getMainLooper()).idle()
        // While measuring, the first component on the canvas is the segment rather than the
        // figure.
        val segment = vm.dotMappingData.value!!.allComponents.first() as SegmentComponent
        underApp.waitFor(20_000) { activity.requireViewById<View>(R.id.segmentCalibrate).isShown }
        // Gives the segment a 600 x 600 viewport by hand, so it has dot positions before the
        // canvas lays it out.
        segment.updateViewPort(SizeF(600f, 600f))
        // The canvas reports its components once laid out.
        vm.onComponentsChanged(listOf(segment))
        // The segment's two ends, from which the scale is derived below.
        val (first, second) = segment.toComponentModel().dotsPool.map { it.pointF }
        assertEquals(first, vm.posture.value!!.segmentMeasure!!.firstDot)

        // The calibrate button asks for the segment's length.
        activity.requireViewById<View>(R.id.segmentCalibrate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog must be the proportion sheet; any other dialog fails the cast.
        val sheet = ShadowDialog.getLatestDialog() as SetSegmentProportionBottomDialog
        // Sets the segment's real length to 30 on the sheet's seek bar.
        sheet.requireViewById<SeekBar>(R.id.seekBar).progress = 30
        sheet.requireViewById<View>(R.id.doneBtn).performClick()
        underApp.waitFor(20_000) { vm.posture.value!!.segmentMeasure!!.centimetersPerPixel != 0f }

        // The scale is the length divided by the ends' distance in pixels. For example, ends 150
        // px apart give 30 / 150 = 0.2 cm per px.
        assertEquals(30f / first.distanceTo(second).toFloat(), vm.posture.value!!.segmentMeasure!!.centimetersPerPixel)
        // Back to the figure.
        assertTrue(vm.dotMappingData.value!!.allComponents.first() !is SegmentComponent)
    }

    @Test
    fun savingForAPatientStoresThePostureWithItsPhotoAndClosesWithItsResult() {
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null)))
        val vm = activity.viewModel

        // What the save dialog hands back once a patient is chosen.
        vm.save(vm.posture.value!!, Patient(id = "patient-1", name = "Ana"), null)

        underApp.waitFor(20_000) { activity.isFinishing }
        assertEquals(PostureEditorActivity.RESULT_EDITED, shadowOf(activity).resultCode)
        // single() fails if the patient has no posture or more than one.
        val stored = runBlocking(Dispatchers.IO) { postures.findPostures("patient-1") }.single()
        assertEquals(PostureFeatureId.POSTERIOR_VIEW, stored.featureId)
        assertTrue(stored.id.isNotEmpty())
        // The photo must have been copied under the stored posture's file name.
        assertNotNull(koin.get<FilesUseCase>().getDirectory(stored.photoFilename))
    }

    @Test
    fun savingAsksForAPatientANewOneIsCreatedAndThePostureIsStoredForItUnderItsName() {
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null)))
        // The save dialog is opened only after the canvas has a width.
        underApp.waitFor(20_000) { activity.binding.dotMappingView.width > 0 }

        val dialog = openSaveDialog(activity)
        // Runs the new patient form and returns once the dialog has selected the new patient.
        createPatient(activity, dialog, "Helena Prado")
        val form = dialog.requireView()
        // The name typed in the form becomes the posture's displayName.
        form.requireViewById<ExtendedEditTextView>(R.id.postureNameInput).content = "First visit"
        form.requireViewById<View>(R.id.saveButton).performClick()

        underApp.waitFor(20_000) { activity.isFinishing }
        assertEquals(PostureEditorActivity.RESULT_EDITED, shadowOf(activity).resultCode)
        // Found by name, because the patient's id is assigned by the app.
        val patient = runBlocking(Dispatchers.IO) { koin.get<PatientRepository>().getPatients() }.single { it.name == "Helena Prado" }
        val stored = runBlocking(Dispatchers.IO) { postures.findPostures(patient.id) }.single()
        assertEquals("First visit", stored.displayName)
        assertEquals(PostureFeatureId.POSTERIOR_VIEW, stored.featureId)
        // The stored posture keeps the editor's dots: the same ids in the same order.
        assertEquals(activity.viewModel.posture.value!!.dotsPosition.map { it.dotId }, stored.dotsPosition.map { it.dotId })
        assertNotNull(koin.get<FilesUseCase>().getDirectory(stored.photoFilename))
    }

    @Test
    fun theExportOptionSharesThePhotoWithItsFigureAsAnImageFile() {
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null)))
        // The share dialog is reached through the drawer, so the options must be loaded and the
        // canvas laid out.
        underApp.waitFor(20_000) { activity.binding.dotMappingView.width > 0 && activity.viewModel.bottomOptionsData.value != null }

        val dialog = openShareDialog(activity)
        val image = dialog.requireView().requireViewById<ImageView>(R.id.image)
        // Waits for the dialog's preview to have a drawable before exporting.
        underApp.waitFor(20_000) { image.drawable != null }
        tapOption(dialog.requireView(), R.string.export_file)

        val shared = waitForStarted(activity)
        // Sharing starts a chooser that wraps a SEND intent; the file travels as that intent's
        // EXTRA_STREAM.
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        val send = shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The content resolver must be able to read the shared uri, and its bytes must decode to a
        // non-empty bitmap.
        app.contentResolver.openInputStream(uri)!!.use {
            val bitmap = android.graphics.BitmapFactory.decodeStream(it)
            assertTrue(bitmap.width > 0 && bitmap.height > 0)
        }
    }

    @Test
    fun aDotLeftOutInTheSelectDotsDialogIsNoLongerDrawn() {
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null)))
        underApp.waitFor(20_000) { activity.viewModel.bottomOptionsData.value != null }
        // Opens the select-dots dialog from the drawer, as a user does.
        tapDrawerOption(activity, R.string.posture_editor_select_dots)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SelectModelDotsDialog>().single()
        val mapping = dialog.requireView().requireViewById<ImageDotMappingView>(R.id.selectDotsMapping)
        // The dots are laid out once the canvas has bound its data.
        underApp.waitFor(20_000) { mapping.width > 0 && mapping.dotMappingData?.allComponents?.singleOrNull()?.getShapes()?.isNotEmpty() == true }

        // A tap on a dot leaves it out.
        val lines = mapping.dotMappingData!!.allComponents.single() as PostureLinesComponent
        // Taps on the first circle that the dialog's lines component draws.
        val at = lines.getShapes().values.first { it is CircleShape }.toPointF()
        // Where dots lie close together, the one added last takes the tap.
        val id = lines.hitTest(at)!!.shapeId
        // A down and an up at the same time and point make a tap with no movement.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val event = MotionEvent.obtain(time, time, it, at.x, at.y, 0)
            mapping.dispatchTouchEvent(event)
            event.recycle()
        }
        // Confirming hands the selection back to the editor's posture.
        dialog.requireView().requireViewById<View>(R.id.selectDotsDone).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The selection is empty until the dialog's answer reaches the view model.
        underApp.waitFor(20_000) { activity.viewModel.posture.value!!.dotsIdSelected != null }

        val selected = activity.viewModel.posture.value!!.dotsIdSelected!!
        // The dot that the tap hit is left out, and at least one other dot is still selected.
        assertFalse(id in selected)
        assertTrue(selected.isNotEmpty())
        val figure = activity.viewModel.dotMappingData.value!!.allComponents.first() as PostureComponent
        // Waits until the canvas shows this exact figure (===) and the figure has drawn its
        // shapes.
        underApp.waitFor(20_000) { activity.binding.dotMappingView.dotMappingData?.allComponents?.first() === figure && figure.getShapes().isNotEmpty() }
        assertFalse(id in figure.getShapes().keys)
        // Every selected dot is still drawn, and the one left out is not.
        assertTrue(selected.all { it in figure.getShapes().keys })
    }

    @Test
    fun theDotsSettingsKeepTheChosenColour() {
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null)))
        underApp.waitFor(20_000) { activity.viewModel.bottomOptionsData.value != null }
        // The option is a paid one (its tap in the drawer opens the plans); the paid user's tap
        // runs its action.
        activity.viewModel.bottomOptionsData.value!!.options.single { it.labelRes == R.string.posture_editor_dots_settings }.onClick!!(false)
        shadowOf(Looper.getMainLooper()).idle()

        // The latest dialog must be the dot settings sheet.
        val sheet = ShadowDialog.getLatestDialog() as DotSettingsBottomDialog
        sheet.requireViewById<RadioButton>(R.id.blueOption).performClick()
        // The colour is stored in the preferences as soon as its radio button is clicked.
        assertEquals(DotColor.BLUE, koin.get<PreferencesService>().getDotSettings().color)
    }

    @Test
    fun aPhotoFromAVideoAsksForTheModelAndOpensUnderTheChosenOne() {
        // The fourth argument is true here, and the test waits for the models dialog instead of
        // for ready().
        val activity = open(PostureEditorActivity.createArgs(PostureFeatureId.POSTERIOR_VIEW, photo, null, true, 0f, null))
        val title = activity.requireViewById<TextView>(R.id.editorTitle)
        underApp.waitFor(20_000) { activity.supportFragmentManager.findFragmentByTag("PostureModelsDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("PostureModelsDialog") as PostureModelsDialog

        // Any enabled feature other than the one the editor opened with, so both the title and the
        // feature visibly change.
        val chosen = runBlocking { features.getAllFeatures(false) }
            .map { it.info }
            .first { it.isEnabled && it.featureId != PostureFeatureId.POSTERIOR_VIEW }
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.postureModelsList)
        underApp.waitFor(20_000) { list.adapter?.itemCount ?: 0 > 0 }
        // Measured and laid out by hand at 1080 x 5000, so the list creates card views and the
        // tall height fits many cards at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        // first() fails if the chosen model's card is not among the laid-out children.
        val card = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.modelTitle).text == chosen.name }
        card.performClick()

        // Both the title and the posture's feature must switch to the chosen model.
        underApp.waitFor(20_000) { title.text == chosen.name && activity.viewModel.posture.value!!.featureId == chosen.featureId }
        // The dialog has closed itself.
        underApp.waitFor(20_000) { activity.supportFragmentManager.findFragmentByTag("PostureModelsDialog") == null }
    }

    @Test
    fun theReportOptionShowsTheResultsOfTheDotsAndGeneratingTheReportOpensThePdfSheet() {
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null)))
        underApp.waitFor(20_000) { activity.binding.dotMappingView.width > 0 && activity.viewModel.bottomOptionsData.value != null }

        // Returns only once the dialog has its results.
        val results = openResults(activity)

        val computed = results.viewModel.postureResults.value!!
        assertTrue(computed.any { it is ReportItem.AngleItem })
        val list = results.requireView().requireViewById<RecyclerView>(R.id.resultList)
        // The result list shows one row for each computed result.
        assertEquals(computed.size, list.adapter!!.itemCount)
        // The angles are those of the posture's dots.
        val angle = computed.filterIsInstance<ReportItem.AngleItem>().first()
        // The results were computed from the editor's current dots.
        assertEquals(activity.viewModel.posture.value!!.dotsPosition, results.viewModel.postureModel.dotsPosition)
        assertTrue(angle.angleText.isNotEmpty())

        // The generate button wraps an inner button, as the editor's other buttons do.
        results.requireView().requireViewById<View>(R.id.generateBtn).requireViewById<View>(R.id.mbButton).performClick()
        underApp.waitFor(20_000) { activity.supportFragmentManager.findFragmentByTag("PosturePdfGeneratorBottomSheet") != null }
    }

    @Test
    fun theAnglesRisksAndDotNamesTogglesShowAndHideTheirLayersAtOnce() {
        val activity = ready(open(PostureEditorActivity.newArguments(PostureFeatureId.POSTERIOR_VIEW, photo, null)))
        val vm = activity.viewModel
        // tap uses each option's index as a child index, so it waits until the column has one
        // child for each option.
        underApp.waitFor(20_000) { activity.binding.rightOptions.childCount == vm.analysisGroupLive.value!!.options.size }
        fun tap(option: LateralOption) = activity.binding.rightOptions.getChildAt(vm.analysisGroupLive.value!!.options.indexOf(option))
            .requireViewById<View>(R.id.actionButton).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        // The classes of the figure's child layers, in drawing order.
        fun layers() = (activity.binding.dotMappingView.dotMappingData!!.allComponents.first() as PostureComponent).children().map { it.javaClass }
        // At first only the angles layer is shown.
        assertEquals(listOf(AngleComponent::class.java), layers())

        tap(vm.showRisksOption)
        assertEquals(listOf(AngleComponent::class.java, AngleRiskComponent::class.java), layers())
        tap(vm.showDotNamesOption)
        // The dot names layer goes between the angles and the risks, whatever order the toggles
        // are tapped in.
        assertEquals(listOf(AngleComponent::class.java, DotLabelComponent::class.java, AngleRiskComponent::class.java), layers())
        tap(vm.showAnglesOption)
        tap(vm.showRisksOption)
        // With angles and risks turned off again, only the dot names remain.
        assertEquals(listOf(DotLabelComponent::class.java), layers())
    }

    @Test
    fun theSkeletonAndFeetViewsOpenFromTheEditorAndTheFeetAnglesComeBackToThePosture() {
        // The anterior v2 model offers both views.
        val opened = build(PostureEditorActivity.newArguments(PostureFeatureId.ANTERIOR_VIEW_V2, photo, null)).setup()
        val editor = ready(opened.get())
        tapDrawerOption(editor, R.string.posture_editor_3d_skeleton)
        val skeleton = waitForStarted(editor)
        assertEquals(MainPosture3DActivity::class.java.name, skeleton.component!!.className)
        // The skeleton's scene comes up with its screen, which back closes to the end; the
        // editor comes back.
        opened.pause()
        Robolectric.buildActivity(MainPosture3DActivity::class.java, skeleton).setup().apply {
            underApp.waitFor(20_000) { get().applicationListener.let { it is SkeletonScene && it.scenes.isNotEmpty() } }
            get().onBackPressed()
            assertTrue(get().isFinishing)
        }.pause().also { opened.resume() }.stop().destroy()

        tapDrawerOption(editor, R.string.posture_editor_feet_rotation)
        val feet = waitForStarted(editor)
        assertEquals(PostureFeet3DActivity::class.java.name, feet.component!!.className)
        opened.pause()
        val screen = Robolectric.buildActivity(PostureFeet3DActivity::class.java, feet).setup()
        val view = screen.get().dataBinding
        // The feet scene is the screen's application listener; the cast fails if another scene is
        // set.
        val scene = screen.get().applicationListener as FeetRender
        // The scene selects the right foot; the handle turns it, the arrow selects the left one.
        underApp.waitFor(20_000) { view.componentsView.width > 0 && view.btRightArrow.isShown }
        // Turns the right foot by dragging 60 px right, and the left foot below by dragging 90 px
        // left, so the two angles have opposite signs.
        val right = turn(view.componentsView, screen.get().component, 60f)
        assertEquals(right, scene.feetMap.getValue(scene.rightFeetModelInstance).angle)
        view.btRightArrow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.label_left_foot), view.feetText.text.toString())
        val left = turn(view.componentsView, screen.get().component, -90f)
        assertEquals(left, scene.feetMap.getValue(scene.leftFeetModelInstance).angle)
        assertTrue(left < 0f && right > 0f)

        view.saveButton.performClick()
        screen.pause()
        // The feet screen's result code and intent are handed to the editor by hand, as the system
        // would on return.
        shadowOf(editor).receiveResult(feet, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
        opened.resume()
        screen.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        val posture = editor.viewModel.posture.value!!
        // Each foot's angle comes back to the posture on its own side.
        assertEquals(left, posture.leftFeetAngle)
        assertEquals(right, posture.rightFeetAngle)
    }

    /** Drags the feet screen's handle sideways by dx, as a finger does; gives the angle it shows. */
    private fun turn(view: View, handle: FeetAngle3DComponent, dx: Float): Float {
        // The handle has a single circle, which is where the drag starts.
        val from = handle.getShapes().values.filterIsInstance<CircleShape>().single().toPointF()
        val time = SystemClock.uptimeMillis()
        // Down at the handle, a move halfway, a move to dx, and an up at dx; y never changes, so
        // the drag is purely sideways.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dx / 2, MotionEvent.ACTION_MOVE to dx, MotionEvent.ACTION_UP to dx).forEach { (action, x) ->
            MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, from.x + x, from.y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The angle that the handle shows once the looper has processed the drag.
        return handle.currentAngle
    }

    companion object {
        /** The export option of the editor's drawer opens the share dialog. */
        internal fun openShareDialog(activity: PostureEditorActivity): ShareImageDialog {
            tapDrawerOption(activity, R.string.export_file)
            return activity.supportFragmentManager.fragments.filterIsInstance<ShareImageDialog>().single()
        }

        /** Opens the editor's drawer, scrolls it to the option, as a finger does, and taps it. */
        fun tapDrawerOption(activity: PostureEditorActivity, label: Int) {
            // The arrow is clicked only while the options list is hidden, so a drawer that is
            // already open stays open.
            if (!activity.binding.options.isShown) activity.binding.arrow.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The option's position in the view model's list, which the drawer's adapter follows
            // row for row. Scrolling there makes the list create that option's view.
            val index = activity.viewModel.bottomOptionsData.value!!.options.indexOfFirst { it.labelRes == label }
            activity.binding.options.scrollToPosition(index)
            shadowOf(Looper.getMainLooper()).idle()
            tapOption(activity.binding.options, label)
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Taps the option with the given label among the options under the view. */
        fun tapOption(root: View, label: Int) {
            // The option's label is compared with the text of the menu item's text views.
            val text = root.context.getString(label)
            fun find(view: View): View? = when {
                // Searches depth first and returns the first menu text that matches.
                view is TextView && view.id == R.id.menuText && view.text == text -> view
                view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
                else -> null
            }
            var option = find(root)!!
            // The text itself does not take the click, so the search climbs parents up to the
            // item's clickable area.
            while (option.id != R.id.menuClickableArea) option = option.parent as View
            option.performClick()
        }

        /** The activity that the screen started last. */
        fun waitForStarted(activity: android.app.Activity): Intent {
            // idleFor advances the looper's clock 20 ms at a time, while the deadline uses real
            // time.
            val end = System.currentTimeMillis() + 20_000
            while (shadowOf(activity).peekNextStartedActivity() == null) {
                check(System.currentTimeMillis() < end) { "nothing started" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            // Taking the intent consumes it, so a later call waits for a newer start.
            return shadowOf(activity).nextStartedActivity
        }

        /** The editor's save button opens the save dialog. */
        fun openSaveDialog(activity: PostureEditorActivity): SavePostureFeatureDialog {
            activity.requireViewById<View>(R.id.editorSave).requireViewById<View>(R.id.mbButton).performClick()
            val end = System.currentTimeMillis() + 20_000
            var dialog: SavePostureFeatureDialog? = null
            // The dialog counts as open only when it has a view and its loading state has a first
            // value.
            while (dialog?.view == null || dialog.viewModel.isLoading.value == null) {
                check(System.currentTimeMillis() < end) { "no save dialog" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                // Looked up again on each round, because the fragment is added some time after the
                // click.
                dialog = activity.supportFragmentManager.findFragmentByTag("SavePostureFeatureDialog") as SavePostureFeatureDialog?
            }
            return dialog!!
        }

        /**
         * The save dialog's toolbar opens the new patient screen; the patient filled in there comes
         * back to the dialog, which selects it.
         */
        fun createPatient(activity: Activity, dialog: SaveFeatureDialog<*>, name: String) {
            dialog.requireView().requireViewById<View>(R.id.toolbarRightText).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The dialog starts the form for a result, and the form is built from exactly that
            // intent.
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(NewPatientActivity::class.java.name, started.intent.component!!.className)
            val form = Robolectric.buildActivity(NewPatientActivity::class.java, started.intent).setup().get()
            form.requireViewById<ExtendedEditTextView>(R.id.etName).content = name
            form.requireViewById<ExtendedEditTextView>(R.id.etDateOfBirth).content = "10/02/1990"
            form.requireViewById<View>(R.id.btCreate).requireViewById<View>(R.id.mbButton).performClick()
            val end = System.currentTimeMillis() + 20_000
            // The sleep lets real time pass for work that the main looper does not run, until the
            // form finishes itself.
            while (!form.isFinishing) {
                check(System.currentTimeMillis() < end) { "the patient was not created" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(5)
            }
            // The form's result is handed back by hand, as the system does when the form closes.
            shadowOf(activity).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
            // Shares the form's 20-second deadline; the dialog must select the patient with the
            // typed name.
            while (dialog.viewModel.currentPatient?.name != name) {
                check(System.currentTimeMillis() < end) { "the patient was not selected" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
        }

        /**
         * Opens the results from the report option of the editor's drawer, as the user does, and
         * waits for them to be computed.
         */
        fun openResults(activity: PostureEditorActivity): PostureResultDialog {
            tapDrawerOption(activity, R.string.common_report)
            val end = System.currentTimeMillis() + 20_000
            var dialog: PostureResultDialog? = null
            // Waits for the computed results, not just for the dialog to appear.
            while (dialog?.viewModel?.postureResults?.value == null) {
                check(System.currentTimeMillis() < end) { "no results" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                dialog = activity.supportFragmentManager.findFragmentByTag("PostureResultDialog") as PostureResultDialog?
            }
            return dialog!!
        }


        /**
         * Drags the index-th dot of the figure by (dx, dy) on the screen, as a finger does; gives
         * the dot's id and the point it was dragged to.
         */
        fun drag(view: ImageDotMappingView, index: Int, dx: Float, dy: Float): Pair<String, PointF> {
            val figure = view.dotMappingData!!.allComponents.first() as PostureComponent
            // The index counts only circle shapes, in the shapes' iteration order, so 0 is the
            // first dot drawn as a circle.
            val (id, dot) = figure.getShapes().entries.filter { it.value is CircleShape }[index]
            val from = dot.toPointF()
            val to = PointF(from.x + dx, from.y + dy)
            val time = SystemClock.uptimeMillis()
            // All events share the down time; each is recycled after it is dispatched.
            fun touch(action: Int, at: PointF) = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at.x, at.y, 0).also {
                view.dispatchTouchEvent(it)
                it.recycle()
            }
            touch(MotionEvent.ACTION_DOWN, from)
            // The move halfway makes the gesture a drag through a middle point. A dot at (100,
            // 200) dragged by (25, 40) passes (112.5, 220) and ends at (125, 240).
            touch(MotionEvent.ACTION_MOVE, PointF(from.x + dx / 2, from.y + dy / 2))
            touch(MotionEvent.ACTION_MOVE, to)
            touch(MotionEvent.ACTION_UP, to)
            shadowOf(Looper.getMainLooper()).idle()
            // The point returned is in the canvas's screen coordinates, not in the posture's.
            return id to to
        }
    }
}
