package com.pelrivik.dynamic_model.ui.editor

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.measure.AngleOption
import app.binding3.DotMappingHost
import app.binding3.DotMappingObserver
import capture.BitmapProvider
import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.model.BodySide
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.domain.pose.PoseNetFrame
import com.dalletec.domain.pose.PoseNetMode
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts.SelectBodyLandmarkBottomSheet
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_side.SelectBodySideBottomSheet
import com.dalletec.presentation.custom.dialog.dynamic.SelectDynamicAnalysisDialog
import com.dalletec.presentation.custom.dialog.save.SaveFeatureDialog
import com.dalletec.presentation.custom.views.TaggingSeekBar
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView
import com.dalletec.presentation.custom.views.dotmapping.video.DynamicModelPlayerManager
import com.pelrivik.dynamic_model.ui.select_analytics_method.DynamicSelectAnalysisBottomSheet
import com.pelrivik.dynamic_model.ui.share_dynamic.ShareDynamicDialog
import dynamic.DynamicProcessor
import events.Event
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sharing.startImageShare
import kotlinx.android.synthetic.main.view_dynamic_image_dot_mapping.view.imageDotMappingView
import java.io.File

/**
 * The dynamic model editor: plays the video of its arguments through the player manager of its
 * video view, shows the canvas of the current frame, the timeline with the marked frames and the
 * panel of the picked analysis, and opens the editor's dialogs and sheets from its view model's
 * events.
 */
class DynamicModelEditorActivity : AppActivity(),
    SelectDynamicAnalysisDialog.OnAnalysisSelectedListener,
    DynamicSelectAnalysisBottomSheet.OnMethodSelectedListener,
    ShareDynamicDialog.ShareDynamicDialogListener,
    SelectBodyLandmarkBottomSheet.OnLandmarkSelectedListener,
    SelectBodySideBottomSheet.OnBodySideSelectedListener,
    SaveFeatureDialog.SaveCallback<DynamicModel>,
    BitmapProvider, DotMappingHost {

    override val viewModel: DynamicModelEditorViewModel by viewModel {
        val args = DynamicModelEditorActivityArgs.fromBundle(intent.extras ?: Bundle())
        parametersOf(args.recordedVideoFile, args.dynamicModel)
    }

    /** Builds the panel of each analysis (ResolverChain over the analyses' providers). */
    val dynamicProcessorLazy: Lazy<DynamicProcessor> = lazy(DotAreaScoreInjector(this, null, null))

    lateinit var binding: ActivityDynamicModelEditorBinding

    /** The video's dot-mapping view, which DotMappingObserver feeds. */
    override val view: View get() = binding.videoPlayerView

    lateinit var playerManager: DynamicModelPlayerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicModelEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The select-analysis dialog reports its pick to the screen that shows it.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is SelectDynamicAnalysisDialog) fragment.listener = this
            // The body part and body side sheets report their pick to the editor.
            if (fragment is SelectBodyLandmarkBottomSheet) fragment.landmarkListener = this
            if (fragment is SelectBodySideBottomSheet) fragment.listener = this
        }

        playerManager = binding.videoPlayerView.playerManager
        playerManager.scope = lifecycleScope
        lifecycle.addObserver(playerManager)
        playerManager.addProgressListener(viewModel)
        playerManager.addFrameListener(viewModel)
        playerManager.addDynamicSeekBar(binding.dynamicSeekBar)
        playerManager.addSeekBar(binding.taggingSeekBar)
        binding.videoPlayerView.listener = viewModel
        binding.componentsSelectionView.onColorSelect = ColorSelectionFunction(viewModel)
        binding.componentsSelectionView.components = listOf(
            ComponentType.ANGLE, ComponentType.LINE, ComponentType.ARROW,
            ComponentType.CIRCLE, ComponentType.SQUARE, ComponentType.SCRIBBLE
        )
        binding.componentsSelectionView.onComponentSelect = ComponentSelectionHandler(viewModel)
        // The angle or its complement, shown on the frame's angles.
        binding.angleOptionsSelector.options = listOf(AngleOption.AbsoluteAngle, AngleOption.ComplementAngle)
        binding.angleOptionsSelector.onOptionChanged = AngleVisualizationHandler(viewModel)

        observeViews()
        observeEvents()
        bindClicks()
    }

    private fun observeViews() = with(viewModel) {
        // The frame's components, the grid and vertical line set in their sheets, and the zoom.
        dotMappingLive.observe(this@DynamicModelEditorActivity, DotMappingObserver(this@DynamicModelEditorActivity, 0))
        gridConfigLive.observe(this@DynamicModelEditorActivity, DotMappingObserver(this@DynamicModelEditorActivity, 1))
        verticalLineConfigLive.observe(this@DynamicModelEditorActivity, DotMappingObserver(this@DynamicModelEditorActivity, 2))
        renderZoom.observe(this@DynamicModelEditorActivity, DotMappingObserver(this@DynamicModelEditorActivity, 3))
        playDrawableRes.observe(this@DynamicModelEditorActivity) {
            requireViewById<ImageButton>(R.id.editorPlay).setImageResource(it)
        }
        observe(showAnalysis, 0)
        observe(colorSelection, 1)
        observe(showHudOptions, 2)
        observe(showBottomMenu, 3)
        observe(options, 4)
        observe(dynamicAnalysisFrame, 5)
        observe(getSelectedAnalysis(), 6)
        observe(dynamicProgressTags, 7)
        observe(progressTags, 8)
        observe(analysisGroupLive, 9)
        observe(measureGroupLive, 10)
        observe(getExportedFile(), 11)
    }

    private fun observe(liveData: LiveData<*>, kind: Int) =
        liveData.observe(this, DynamicModelEditorObserver(this, kind))

    private fun <T : Any> LiveData<Event<T>>.on(handler: (T) -> Unit) =
        observeEvent(this@DynamicModelEditorActivity, handler)

    private fun observeEvents() = with(viewModel) {
        playEvent.on(PlayObserver(this@DynamicModelEditorActivity))
        pauseEvent.on(PauseObserver(this@DynamicModelEditorActivity))
        forwardEvent.on(PauseAndStepObserver(this@DynamicModelEditorActivity))
        backwardEvent.on(PauseAndSeekBackAction(this@DynamicModelEditorActivity))
        seekToFrameEvent.on(PlaybackFrameHandler(this@DynamicModelEditorActivity))
        speedEvent.on(PlaybackSpeedHandler(this@DynamicModelEditorActivity))
        changeModel.on(SelectAnalysisHandler(this@DynamicModelEditorActivity))
        showOptionsEvent.on(OptionsHandler(this@DynamicModelEditorActivity))
        shareVideoEvent.on(ShowShareDynamicDialog(this@DynamicModelEditorActivity))
        exportPdfEvent.on(ShowPdfGeneratorSheet(this@DynamicModelEditorActivity))
        // The automatic analysis' body parts and the body sides, each in its sheet.
        selectBodyPartsEvent.on(ShowSelectBodyLandmarkSheet(this@DynamicModelEditorActivity))
        selectBodySideEvent.on(ShowSelectBodySideSheet(this@DynamicModelEditorActivity))
        dotSettingsLive.on(DotSettingsHandler(this@DynamicModelEditorActivity))
        pdfExportState.on(VideoFileHandler(this@DynamicModelEditorActivity))
        editorEvents.on(FinishHandler(this@DynamicModelEditorActivity))
        // The results of the marked frames, once computed (showChartResult).
        showChartEvent.on(DynamicResultHandler(this@DynamicModelEditorActivity))
        // The save asks for the patient and the name in the save dialog (onSave).
        getSaveData().on(SaveDynamicFeatureHandler(this@DynamicModelEditorActivity))
        restoreFramesEvent.on {
            mapFramesFlag.value = true
            StartMapFramesObserver(this@DynamicModelEditorActivity)(it)
        }
        // The frame on screen, with or without its components, in the share dialog.
        exportFrameWithDotsEvent.on(ShareImageHandler(this@DynamicModelEditorActivity))
        clearEvent.observe(this@DynamicModelEditorActivity) { finish() }
    }

    private fun bindClicks() {
        click(R.id.btResults, 3)
        click(R.id.btPreviousState, 1)
        click(R.id.btNextState, 2)
        click(R.id.btOptions, 6)
        click(R.id.btDelete, 7)
        click(R.id.btSave, 8)
        click(R.id.editorPlay, 10)
        click(R.id.btFastForward, 11)
        click(R.id.btRewind, 12)
        click(R.id.btSwapOptions, 15)
        requireViewById<View>(R.id.btFastForward).setOnLongClickListener(DynamicModelEditorLongClickListener(this, 0))
        requireViewById<View>(R.id.btRewind).setOnLongClickListener(DynamicModelEditorLongClickListener(this, 1))
        requireViewById<View>(R.id.editorBack).setOnClickListener { viewModel.onBackPressed() }
    }

    private fun click(id: Int, kind: Int) =
        requireViewById<View>(id).setOnClickListener(DynamicModelEditorClickListener(viewModel, kind))

    private fun shareFrame(bitmap: Bitmap?) {
        val frame = bitmap ?: viewModel.currentBitmap.get() ?: return
        startImageShare(viewModel.filesUseCase.saveBitmap(frame), "image/*")
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    /** The patient and the name chosen in the save dialog: the model is stored for that patient. */
    override fun onSave(patient: Patient, model: DynamicModel, bitmap: Bitmap?) {
        lifecycleScope.launch { viewModel.save(model, patient) }
    }

    override fun onSelected(analysisId: DynamicAnalysisId) = viewModel.selectAnalysis(analysisId)

    override fun onMethodSelected(analysisId: DynamicAnalysisId) = viewModel.selectAnalysis(analysisId)

    /** The body part picked in the automatic analysis' sheet: its angle on one frame or on all. */
    override fun onLandmarkSelected(type: AngleType, colorSelection: ColorSelection, mode: PoseNetMode, frame: PoseNetFrame) {
        lifecycleScope.launch { viewModel.selectBodyLandmark(mode, colorSelection, frame, type) }
    }

    /** The side of the body that the video shows, which places the dots of the next angles. */
    override fun onBodySideSelected(bodySide: BodySide) {
        viewModel.dynamicModelLive.value = viewModel.dynamicModelLive.value?.copy(bodySide = bodySide)
    }

    /** The frame on screen, with its components when withTransparent (the share dialogs' dots). */
    override fun captureBitmap(withTransparent: Boolean, withoutBackground: Boolean): Bitmap? =
        binding.videoPlayerView.imageDotMappingView.captureBitmap(withTransparent, false) ?: viewModel.currentBitmap.get()

    /** The frame listener of each attached seek bar, removed again when the seek bar is detached. */
    private val seekBarFrameListeners = hashMapOf<TaggingSeekBar, DynamicModelPlayerManager.FrameListener>()

    override fun attachSeekBar(
        seekBar: TaggingSeekBar,
        listener: DynamicModelPlayerManager.ProgressListener,
        dataSourceListener: ImageDotMappingView.DataSourceListener
    ) {
        playerManager.addSeekBar(seekBar)
        playerManager.addProgressListener(listener)
        val frameListener = DynamicModelPlayerManager.FrameListener { dataSourceListener.onDataReady() }
        seekBarFrameListeners[seekBar] = frameListener
        playerManager.addFrameListener(frameListener)
        dataSourceListener.onDataReady()
    }

    override fun detachSeekBar(seekBar: TaggingSeekBar, listener: DynamicModelPlayerManager.ProgressListener) {
        playerManager.removeSeekBar(seekBar)
        playerManager.removeProgressListener(listener)
        seekBarFrameListeners.remove(seekBar)?.let(playerManager::removeFrameListener)
    }

    override fun onDismissRequested() {
        supportFragmentManager.fragments.filterIsInstance<ShareDynamicDialog>().forEach { it.dismiss() }
    }

    override fun onShareRequested() = shareFrame(viewModel.currentBitmap.get())

    companion object {
        /**
         * Arguments of the editor: the recorded video and, when it was saved before, its model.
         */
        fun newArguments(recordedVideoFile: File?, dynamicModel: DynamicModel?): Bundle = bundleOf(
            "recordedVideoFile" to recordedVideoFile,
            "dynamicModel" to dynamicModel
        )
    }
}
