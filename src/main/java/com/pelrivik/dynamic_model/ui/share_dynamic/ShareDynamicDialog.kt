/*
 * Shows a preview of a frame from a dynamic model, lets the user zoom, pan and add a logo, then
 * shares the result as a JPEG. In onAttach it takes a bitmap provider and a listener from the host
 * activity or parent fragment. The listener wires the seek bar to this dialog in onViewCreated and
 * unwires it in onDismiss. Seek-bar progress, data readiness and zoom or pan gestures go to the
 * view model. The view model's events drive the view: reloading the preview, snapshotting the
 * image container, writing and sharing a file, and opening the image picker.
 */
package com.pelrivik.dynamic_model.ui.share_dynamic

import android.net.Uri
import android.content.Context
import android.content.DialogInterface
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.navArgs
import capture.BitmapProvider
import coil.load
import com.dalletec.domain.commons.extensions.viewToBitmap
import com.dalletec.domain.model.FileType
import com.dalletec.login_feature.setVisible
import com.dalletec.presentation.commons.extensions.observeLatest
import com.dalletec.presentation.commons.extensions.postUnit
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.dialog.BaseDialog
import com.dalletec.presentation.custom.views.TaggingSeekBar
import com.dalletec.presentation.custom.views.ZoomableView
import com.dalletec.presentation.custom.views.setOnBackButtonClick
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView
import com.dalletec.presentation.custom.views.dotmapping.video.DynamicModelPlayerManager
import app.ui.bindings.PlayerControlsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sharing.startImageShare

class ShareDynamicDialog : BaseDialog(true),
    DynamicModelPlayerManager.ProgressListener, ZoomableView.ZoomListener,
    ImageDotMappingView.DataSourceListener {

    private val args by navArgs<ShareDynamicDialogArgs>()
    private var binding: PlayerControlsBinding by nullOnDestroy()

    /**
     * Koin passes these three values by position, so the view model's definition must take them in
     * this order: currentPosition, componentsPos, dynamicMethodComponentsPos.
     */
    private val viewModel by viewModel<ShareDynamicViewModel> {
        with(args.params) { parametersOf(currentPosition, componentsPos, dynamicMethodComponentsPos) }
    }

    private var bitmapProvider: BitmapProvider? = null
    private var listener: ShareDynamicDialogListener? = null

    private lateinit var imageResultLauncher: ActivityResultLauncher<String>

    /**
     * Only the integer progress is used. The fraction and fromUser flag are dropped.
     */
    override fun onProgressChanged(progress: Int, fraction: Float, fromUser: Boolean) {
        viewModel.progress.value = progress
    }

    override fun onTimelineReady(progress: Int, duration: Long) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, here and for the listener. If
        // neither implements the interface the field stays null, and every later use goes through
        // a safe call.
        bitmapProvider = if (context is BitmapProvider) context else parentFragment as? BitmapProvider
        listener = when {
            context is ShareDynamicDialogListener -> context
            parentFragment is ShareDynamicDialogListener -> parentFragment as ShareDynamicDialogListener
            else -> null
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ViewModelSetup.setUp(viewModel)
        // registerForActivityResult must be called while the fragment is being created, before it
        // is started, so the launcher is set up here rather than when a pick is requested.
        // GetContent returns null when the user cancels.
        imageResultLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onLogoPicked(uri)
        }
    }

    fun onLogoPicked(uri: Uri?) {
        uri?.let { viewModel.setUserLogo(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        bundle: Bundle?
    ): View {
        return PlayerControlsBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    /**
     * Reached through onDataReady once the data source attached via the listener reports it is
     * ready.
     */
    fun onDataSourceReady() = viewModel.dataSourceReady.postUnit()

    override fun onDataReady() = onDataSourceReady()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        with(binding) {
            zoomableView.setScaleFactor(1.2f)
            zoomableView.setListener(this@ShareDynamicDialog)
            toolbar.setOnBackButtonClick { dismiss() }
            // The dialog serves as both the progress listener and the data-source listener. The
            // same seek bar is detached in onDismiss.
            listener?.attachSeekBar(seekBar, this@ShareDynamicDialog, this@ShareDynamicDialog)
            backButton.setOnClickListener { listener?.onDismissRequested() }
            nextButton.setOnClickListener { listener?.onShareRequested() }
        }
        with(viewModel) {
            loading.observeLatest(viewLifecycleOwner) { binding.llLoading.setVisible(it) }
            tagListModels.observeLatest(viewLifecycleOwner) { list -> binding.seekBar.setTagListModels(list) }
            // Reloads the preview from the host's capture. If there is no provider or the capture
            // returns null, the current image stays.
            refreshImage.observeLatest(viewLifecycleOwner) {
                bitmapProvider?.let {
                    it.captureBitmap(true, false)?.let { bitmap ->
                        binding.image.load(bitmap) {
                            allowHardware(true)
                        }
                    }
                }
            }
            // Snapshots the whole image container, not just the image view, and stores it on the
            // view model. If the snapshot is null, the previous bitmap is kept.
            captureImage.observeLatest(viewLifecycleOwner) {
                binding.imageContainer.viewToBitmap()?.let { bitmap -> viewModel.capturedBitmap = bitmap }
            }
            planConfig.observeLatest(viewLifecycleOwner) { binding.bottomOptions.setPlanConfig(it) }
            options.observeLatest(viewLifecycleOwner) { options -> binding.bottomOptions.setOptions(viewLifecycleOwner, options) }
            // Share chain: snapshot the container, create a JPEG file, write the bitmap to it, and
            // post the file only when the write returns true. A null at any step, or a failed
            // write, ends the chain without sharing.
            shareImage.observeLatest(viewLifecycleOwner) {
                binding.imageContainer.viewToBitmap()?.let { bitmap ->
                    fileRepository.createFileOfType(FileType.JPEG)?.let { file ->
                        fileRepository.writeBitmap(bitmap, file).takeIf { it }?.let {
                            sharedFileEvent.postValue(file)
                        }
                    }
                }
            }
            // Fires once the file is posted in the share chain above and opens the platform share
            // flow for it as an image.
            sharedFile.observeLatest(viewLifecycleOwner) {
                activity?.startImageShare(it, "image/*")
            }
            pickLogo.observeLatest(viewLifecycleOwner) { imageResultLauncher.launch("image/*", null) }
            // The cast lets Coil's ImageView load extension be used on the logo view.
            userLogo.observeLatest(viewLifecycleOwner) { (binding.includeLogo.logo as AppCompatImageView).load(it) }
            logoVisible.observeLatest(viewLifecycleOwner) {
                (binding.includeLogo.logo as AppCompatImageView).setVisible(it)
            }
        }
    }

    override fun onZoomChanged(progressFraction: Float, scroll: PointF) {
    }

    /**
     * Only the end of a zoom or pan is reported, because onZoomChanged does nothing, so the view
     * model sees one event per gesture.
     */
    override fun onZoomEnded(progressFraction: Float, scroll: PointF) {
        viewModel.onImageMoved()
    }

    override fun onPanEnded(scroll: PointF) {
        viewModel.onImageMoved()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with attachSeekBar in onViewCreated so the host stops sending progress and data
        // events to this dialog.
        listener?.detachSeekBar(binding.seekBar, this)
    }

    companion object

    /**
     * Implemented by the host activity or parent fragment, whichever onAttach finds first.
     */
    interface ShareDynamicDialogListener {

        fun attachSeekBar(
            seekBar: TaggingSeekBar,
            listener: DynamicModelPlayerManager.ProgressListener,
            dataSourceListener: ImageDotMappingView.DataSourceListener
        )

        fun detachSeekBar(
            seekBar: TaggingSeekBar,
            listener: DynamicModelPlayerManager.ProgressListener
        )

        fun onDismissRequested()

        fun onShareRequested()
    }
}
