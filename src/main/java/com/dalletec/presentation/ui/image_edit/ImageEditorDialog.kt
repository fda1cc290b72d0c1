/*
 * Shows an image in a zoomable view, starting from a given zoom config, and reports the edited
 * config back when the user saves. The image file, config and id arrive as navigation arguments.
 * The image file and config are passed to the ViewModel through Koin parameters, and its LiveData
 * fills the image and zoomable view. Save posts a Unit event to the ViewModel, and the observer
 * handles it by comparing the view's current config with the original, notifying zoomListener only
 * when they differ, and then dismissing.
 */
package com.dalletec.presentation.ui.image_edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import coil.load
import com.dalletec.domain.model.zoom.ZoomConfig
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.dialog.BaseDialog
import app.binding.ZoomableToolbarBinding as DialogEditImageBinding
import com.dalletec.presentation.custom.views.setOnBackButtonClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

class ImageEditorDialog : BaseDialog(true) {

    /**
     * Receives the edited config together with the id taken from the dialog's arguments.
     */
    interface OnZoomConfigListener {
        fun onZoomConfigChanged(zoomConfig: ZoomConfig, id: String?)
    }

    private val navArgs: ImageEditorDialogArgs by navArgs()

    /**
     * Parameter order must match the ImageEditorViewModel constructor: file first, then config.
     */
    private val viewModel: ImageEditorViewModel by viewModel {
        parametersOf(navArgs.imageFile, navArgs.zoomConfig)
    }

    private var binding by nullOnDestroy<DialogEditImageBinding>()

    /**
     * Set by the host; when null, saving still dismisses but reports nothing.
     */
    var zoomListener: OnZoomConfigListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogEditImageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnBackButtonClick {
            dismiss()
        }
        binding.btSave.setOnClickListener {
            // Save does not act directly, and its handling lives in the events observer below.
            viewModel.mutableEvents.postUnitEvent()
        }
        viewModel.imageFile.observe(viewLifecycleOwner) {
            binding.image.load(it)
        }
        viewModel.zoomConfig.observe(viewLifecycleOwner) {
            binding.zoomableView.config = it
        }
        viewModel.events.observeEvent(viewLifecycleOwner) {
            // Only report the zoom config when it differs from the one passed in
            binding.zoomableView.config?.let {
                if(navArgs.zoomConfig != it) zoomListener?.onZoomConfigChanged(it, navArgs.id)
            }
            // Dismisses even when nothing changed or the view holds no config.
            dismiss()
        }
    }

    companion object {

        /**
         * Keys must match those read by ImageEditorDialogArgs.fromBundle, which throws if either
         * required key is missing; a null id is stored as null, not the "true" default.
         */
        fun newInstance(imageFile: File, zoomConfig: ZoomConfig, id: String?): ImageEditorDialog {
            val args = Bundle()
            args.putSerializable("imageFile", imageFile)
            args.putParcelable("zoomConfig", zoomConfig)
            args.putString("id", id)
            return ImageEditorDialog().apply { arguments = args }
        }

    }

}
