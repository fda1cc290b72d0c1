/*
 * Routes between the posture editor's screen and PostureEditorViewModel. onCreate binds the layout
 * and turns each LiveData value or one-shot event of the view model into a view change, a dialog
 * or a navigation. On a first start it feeds the intent's PostureParams into viewModel.init. Every
 * dialog answers through one of the listener interfaces this class implements, and each answer
 * goes straight to the view model, which keeps all editing state. captureBitmap renders the
 * editor's view to a Bitmap for BitmapProvider callers.
 */
package com.dalletec.posture_editor_feature.ui.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.measure.AngleOption
import app.posture.binding2.PostureEditorFragmentBinding
import capture.BitmapProvider
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.params.PostureParams
import com.dalletec.posture_editor_feature.ui.result.PostureResultDialog
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.dalletec.presentation.custom.dialog.grid.GridBottomSheet
import com.dalletec.presentation.custom.dialog.posture.PostureModelsDialog
import com.dalletec.presentation.custom.dialog.save.SaveFeatureDialog
import com.dalletec.presentation.custom.dialog.select_model_dots.PostureSelectedDotsResult
import com.dalletec.presentation.custom.dialog.select_model_dots.SelectModelDotsDialog
import com.dalletec.presentation.custom.dialog.dotsettings.DotSettingsBottomDialog
import com.dalletec.presentation.custom.dialog.segment.SetSegmentProportionBottomDialog
import com.dalletec.domain.posture.DotSettings
import com.dalletec.presentation.ui.share_image.ShareImageDialog
import com.dalletec.presentation.custom.dialog.save.SavePostureFeatureDialog
import com.dalletec.domain.model.Patient
import com.dalletec.presentation.custom.dialog.verticalline.VerticalLineBottomDialog
import com.dravonor.model3d.DensityUtils
import com.example.patient_selected_feature.ui.select_client.ActivityResultDispatcher
import eventposture.EventPostureIds
import navigation.Posture3DNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Host of the posture editor: the photo with the posture figure that the user edits
 * (activity_posture_editor through its data binding), the lateral and bottom options, and the
 * dialogs they open. Closes with RESULT_EDITED once the posture is saved or deleted.
 */
class PostureEditorActivity : AppActivity(), BitmapProvider, PostureModelsDialog.PostureModelsListener,
    GridBottomSheet.GridConfigListener, VerticalLineBottomDialog.OnConfigSelectedListener,
    InfoDialog.Listener, PostureResultDialog.ResultsListener, SaveFeatureDialog.SaveCallback<PostureModel>,
    SelectModelDotsDialog.ModelDotsListener, DotSettingsBottomDialog.OnSettingsChangedListener,
    SetSegmentProportionBottomDialog.SegmentProportionListener {

    override val viewModel: PostureEditorViewModel by viewModel()
    private val posture3DNavigation: Posture3DNavigation by inject()
    // The feet view's angles come back to the editor's posture (ActivityResultDispatcher).
    private val feet3DLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(this))

    /**
     * Set in onCreate; captureBitmap and the observers read it, so none of them may run before
     * onCreate.
     */
    lateinit var binding: PostureEditorFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycle owner is set before the view model so that the layout's LiveData
        // expressions update as their values change.
        binding = DataBindingUtil.setContentView<PostureEditorFragmentBinding>(this, R.layout.activity_posture_editor).apply {
            lifecycleOwner = this@PostureEditorActivity
            setViewModel(this@PostureEditorActivity.viewModel)
        }
        // The dot mapping view reports to the view model directly, not through this activity.
        binding.dotMappingView.listener = viewModel
        binding.dotMappingView.dotZoomDescription = binding.dotZoomDescription

        // One EditorObserver class serves five subscriptions, told apart by the second argument,
        // which must stay paired with its LiveData.
        viewModel.postureIdLive.observe(this, EditorObserver(this, 0))
        viewModel.bottomMenuVisibleLive.observe(this, EditorObserver(this, 1))
        viewModel.bottomOptionsData.observe(this, EditorObserver(this, 2))
        viewModel.analysisGroupLive.observe(this, EditorObserver(this, 3))
        viewModel.measureGroupLive.observe(this, EditorObserver(this, 4))
        // bottomMenuVisibleLive also feeds EditorObserver 1 above; this second observer only shows
        // or hides the options panel.
        viewModel.bottomMenuVisibleLive.observe(this) { binding.options.isVisible = it }
        // Options that are not an AngleOption are ignored.
        binding.measures.onOptionChanged = { option ->
            (option as? AngleOption)?.let { viewModel.setAngleVisualization(it.toVisualizationType()) }
        }

        // Only these six component types are offered.
        binding.componentSelector.components = listOf(
            ComponentType.ANGLE, ComponentType.LINE, ComponentType.ARROW,
            ComponentType.CIRCLE, ComponentType.SQUARE, ComponentType.SCRIBBLE
        )
        binding.componentSelector.onComponentSelect = { viewModel.addComponent(it.item, it.colorSelection) }
        viewModel.componentsOptionsLive.observe(this) { binding.componentSelector.isVisible = it }

        viewModel.segmentEditMode.observe(this, ViewModelObserver(viewModel, 0))
        viewModel.gridConfigLive.observe(this, ViewModelObserver(viewModel, 1))
        viewModel.verticalLineConfigLive.observe(this, ViewModelObserver(viewModel, 2))
        // The note event opens the grid sheet; its choice comes back through onConfigChanged.
        viewModel.noteEventLive.observeEvent(this) { DensityUtils.showDialog(GridBottomSheet(), supportFragmentManager) }
        // The activity is the sheet's listener, so the chosen line arrives in onConfigSelected.
        viewModel.verticalEventLive.observeEvent(this) { VerticalLineBottomDialog(this).show() }
        viewModel.tipVisibleLive.observe(this) { binding.disclaimerText.isVisible = it }

        viewModel.navigateEvent.observeEvent(this) { posture3DNavigation.openPosture3D(it) }
        viewModel.pickerEvent.observeEvent(this) { posture3DNavigation.openPostureFeet3DForResult(it, feet3DLauncher) }
        // The export option shares the photo with its figure; every model but the free one can
        // hide the face.
        viewModel.closeEvent.observeEvent(this) { withHideFace ->
            DensityUtils.showDialog(ShareImageDialog.newInstance(withHideFaceOption = withHideFace), supportFragmentManager)
        }
        // The model goes in under SELECT_MODEL_DOTS_MODEL_KEY; the chosen dots come back through
        // onResultSelected.
        viewModel.selectModelDotsEvent.observeEvent(this) {
            val dialog = SelectModelDotsDialog()
            dialog.arguments = bundleOf("SELECT_MODEL_DOTS_MODEL_KEY" to it)
            DensityUtils.showDialog(dialog, supportFragmentManager)
        }
        // The changed settings come back through onSettingsChanged.
        viewModel.dotSettingsLive.observeEvent(this) { DotSettingsBottomDialog(this, it).show() }
        // The segment's calibration asks for its length in centimetres.
        viewModel.segmentLengthEvent.observeEvent(this) { SetSegmentProportionBottomDialog(this, it).show() }
        // Saving asks for the patient and the name of the analysis.
        viewModel.saveDataLive.observeEvent(this) {
            // The answer comes back through onSave, with the patient and an optional bitmap.
            val dialog = SavePostureFeatureDialog()
            dialog.arguments = bundleOf("postureModel" to it.postureModel)
            DensityUtils.showDialog(dialog, supportFragmentManager)
        }
        // The second Args value is true only when eventPostureIds is not null; edits made in the
        // dialog come back through onResultsUpdated.
        viewModel.postureEventData.observeEvent(this) {
            DensityUtils.showDialog(
                PostureResultDialog.newInstance(PostureResultDialog.Args(it, viewModel.eventPostureIds != null)),
                supportFragmentManager
            )
        }
        // The event content is destructured, so it must provide component1 and component2, with
        // the patient first.
        viewModel.comparisonLive.observeEvent(this) { (patient, model) ->
            posture3DNavigation.openPatientComparisonWithModel(patient, model)
        }
        // Finishing right after setResult hands RESULT_EDITED to the screen that launched the
        // editor.
        viewModel.dismissResultEvent.observeEvent(this) {
            setResult(RESULT_EDITED)
            finish()
        }
        // Plain observe, not observeEvent: any value finishes the screen without setting a result,
        // so the caller sees RESULT_CANCELED unless a result was set earlier.
        viewModel.clearEvent.observe(this) { finish() }
        // A sent event posture goes back to the event screen with its first result.
        viewModel.eventCreatedLive.observeEvent(this) {
            setResult(RESULT_EDITED, Intent().putExtra("EVENT_RESULT_KEY", it))
            finish()
        }
        // A photo taken from a video, or the change-model option, asks which model to apply.
        viewModel.fromVideoEvent.observeEvent(this) { showPostureModels() }

        // A recreated activity keeps the view model, which already holds the posture.
        if (savedInstanceState == null) {
            // Missing extras become an empty Bundle, so what happens without params is up to
            // PostureEditorActivityArgs.fromBundle. Both builders in the companion store the
            // params under "params".
            val params = PostureEditorActivityArgs.fromBundle(intent.extras ?: Bundle()).params
            viewModel.init(
                params.postureId,
                params.imageFile,
                params.postureModel,
                isFromVideo = params.isFromVideo,
                pitchAngle = params.pitchAngle,
                eventPostureIds = params.eventPostureIds
            )
        }
    }

    /**
     * Back asks before dropping unsaved changes (EditorViewModel.onBackPressed).
     */
    override fun onBackPressed() {
        // super is not called, so pressing back never closes the screen here. It finishes only
        // through the view model's events or a negative answer to the exit dialog.
        viewModel.onBackPressed()
    }

    private fun showPostureModels() {
        val dialog = PostureModelsDialog()
        // Set to false, so the dialog's list is not limited by onlyWithIA.
        dialog.arguments = Bundle().apply { putBoolean("onlyWithIA", false) }
        DensityUtils.showDialog(dialog, supportFragmentManager)
    }

    /**
     * The same photo is opened under the chosen model.
     */
    override fun onFeatureSelected(featureId: PostureFeatureId) {
        // Reuses the current photo and passes null as the model, so no earlier PostureModel is
        // carried over. isFromVideo, pitchAngle and eventPostureIds are left out.
        viewModel.init(featureId, viewModel.imageFile, null)
    }

    /**
     * Shows the same models dialog again.
     */
    override fun onAllModelsRequested() = showPostureModels()

    /**
     * The grid and vertical line chosen in their sheets are saved and shown at once.
     */
    override fun onConfigChanged(config: GridConfig) = viewModel.onGridConfigChanged(config)

    override fun onConfigSelected(config: VerticalLineConfig) = viewModel.onVerticalLineConfigChanged(config)

    /**
     * The answers of the view model's confirmation dialogs, by their tags.
     */
    override fun onPositiveClick(tag: String) {
        // Unknown tags are ignored. On the exit dialog, yes saves instead of leaving.
        // SAVE_EVENT_TAG does nothing when eventPostureIds is null.
        when (tag) {
            "DELETE_POSTURE_TAG" -> viewModel.deletePosture()
            "EXIT_DIALOG_TAG" -> viewModel.onSaveClick()
            "SAVE_EVENT_TAG" -> viewModel.eventPostureIds?.let { viewModel.savePostureEvent(it) }
        }
    }

    override fun onNegativeClick(tag: String) {
        // No on the exit dialog leaves without saving and without setting a result, so the caller
        // sees RESULT_CANCELED.
        if (tag == "EXIT_DIALOG_TAG") finish()
    }

    /**
     * The patient and the name chosen in the save dialog: the posture is stored for that patient.
     */
    override fun onSave(patient: Patient, model: PostureModel, bitmap: Bitmap?) = viewModel.save(model, patient, bitmap)

    /**
     * The dots chosen to show: all of them, or the given ones.
     */
    override fun onResultSelected(result: PostureSelectedDotsResult) = viewModel.onDotsSelected(result)

    override fun onSettingsChanged(settings: DotSettings) = viewModel.onDotSettingsChanged(settings)

    override fun onValueChanged(value: Int) = viewModel.onSegmentProportionUpdate(value)

    override fun onDismiss() = viewModel.resetToNormalMode()

    /**
     * Edits made in the results (their causes and consequences) go into the posture.
     */
    override fun onResultsUpdated(postureModel: PostureModel) = viewModel.onResultsUpdated(postureModel)

    /**
     * The photo with the figure drawn over it, as the editor shows it.
     */
    override fun captureBitmap(withTransparent: Boolean, withoutBackground: Boolean): Bitmap? {
        val view = binding.dotMappingView
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects zero dimensions,
        // so null is returned instead.
        if (view.width == 0 || view.height == 0) return null
        // ARGB_8888 keeps the alpha channel that the transparent mode needs.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Without this fill, pixels the view does not draw stay fully transparent.
        if (!withTransparent) canvas.drawColor(Color.WHITE)
        val photo = view.requireViewById<View>(R.id.imagePreview)
        // INVISIBLE rather than GONE keeps the layout, so the figure is drawn where it sits over
        // the photo.
        if (withoutBackground) photo.visibility = View.INVISIBLE
        // Draws the view as it is now, on this thread; in either mode the photo is shown again
        // afterwards.
        view.draw(canvas)
        photo.visibility = View.VISIBLE
        return bitmap
    }

    /**
     * RESULT_EDITED is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so callers must compare
     * with it directly. Both builders store PostureParams under "params". newArguments fixes
     * isFromVideo to false and adds isFromPatient, while createArgs also passes the event ids.
     */
    companion object {
        /**
         * The result that tells the screen that opened the editor that the posture was saved or
         * deleted (the camera closes on it, the home screen and the patient refresh).
         */
        const val RESULT_EDITED = 66

        /**
         * Arguments of a posture photo opened outside an event.
         */
        fun newArguments(
            postureId: PostureFeatureId,
            imageFile: File,
            postureModel: PostureModel?,
            pitchAngle: Float = 0f,
            isFromPatient: Boolean = false
        ): Bundle = bundleOf(
            "params" to PostureParams(postureId, imageFile, postureModel, false, pitchAngle),
            "isFromPatient" to isFromPatient
        )

        /**
         * Arguments in the order of PostureParams, with the event the posture answers.
         */
        fun createArgs(
            postureId: PostureFeatureId,
            imageFile: File,
            postureModel: PostureModel?,
            isFromVideo: Boolean,
            pitchAngle: Float,
            eventPostureIds: EventPostureIds?
        ): Bundle = bundleOf(
            "params" to PostureParams(postureId, imageFile, postureModel, isFromVideo, pitchAngle, eventPostureIds)
        )
    }
}
