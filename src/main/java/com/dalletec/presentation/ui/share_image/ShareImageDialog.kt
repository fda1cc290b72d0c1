/*
 * Shows a bitmap captured by the host screen, lets the user add a logo, and exports the composed
 * image to a share sheet or an external viewer. The host is found in onAttach, and the view model
 * drives each step through events observed in onViewCreated. Both export paths render
 * imageContainer to a bitmap and save it through FilesUseCase. Sharing is a two-step loop: the
 * export observer posts the saved file to mutableExportedFile, and the exportedFile observer hands
 * it to shareFile.
 */
package com.dalletec.presentation.ui.share_image

import android.net.Uri
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.navArgs
import capture.BitmapProvider
import coil.load
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.commons.extensions.viewToBitmap
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.dialog.BaseDialog
import com.dalletec.presentation.custom.views.setOnBackButtonClick
import com.dalletec.presentation.databinding.DialogShareImageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import sharing.getFileUri
import sharing.shareFile

class ShareImageDialog : BaseDialog(true) {

    companion object {

        private const val HAS_HIDE_FACE_OPTION_KEY = "withHideFaceOption"
        private const val IS_COMPARE = "isCompare"

        /**
         * The keys match the argument names read back through navArgs, so this factory and
         * navigation both build the arguments this dialog reads.
         */
        fun newInstance(withHideFaceOption: Boolean = true, isCompare: Boolean = false): ShareImageDialog {
            return ShareImageDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(HAS_HIDE_FACE_OPTION_KEY, withHideFaceOption)
                    putBoolean(IS_COMPARE, isCompare)
                }
            }
        }
    }

    private val navArgs by navArgs<ShareImageDialogArgs>()

    /**
     * navArgs is read lazily. The first access happens when onCreate adds the view model as a
     * lifecycle observer, so the arguments must already be set by then.
     */
    private val viewModel: ShareImageViewModel by viewModel {
        parametersOf(navArgs.withHideFaceOption)
    }

    private var binding: DialogShareImageBinding by nullOnDestroy()

    private var hostCallback: BitmapProvider? = null

    private lateinit var imageResultLauncher: ActivityResultLauncher<String>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first and the parent fragment second. If neither implements
        // BitmapProvider, this stays null and capture requests are skipped.
        hostCallback = context as? BitmapProvider ?: parentFragment as? BitmapProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        // Registering in onCreate keeps the launcher registered before the fragment starts, as
        // AndroidX requires. The picker's result comes back through onLogoPicked.
        imageResultLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onLogoPicked(uri)
        }
    }

    fun onLogoPicked(uri: Uri?) {
        // The uri is null when the user cancels the picker, and then the current logo is left
        // unchanged.
        if (uri != null) viewModel.setUserLogo(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogShareImageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // This is the default zoom. Compare mode overrides it with 3f, halves the logo height
            // and sets a 16:14 image ratio.
            zoomableView.scaleFactor = 1.2f
            toolbar.setOnBackButtonClick { dismiss() }
            if (navArgs.isCompare) {
                zoomableView.scaleFactor = 3f
                includeLogo.logoView.apply {
                    // Changing the layout params in place does not trigger a new layout pass,
                    // hence the requestLayout call.
                    layoutParams.height /= 2
                    requestLayout()
                }
                // The container's current constraints are copied, only the image ratio is changed,
                // and the set is written back to the container.
                ConstraintSet().apply {
                    clone(container)
                    getConstraint(imageContainer.id).layout.dimensionRatio = "16:14"
                    applyTo(container)
                }
            }
        }

        viewModel.loadImageConfig.observeEvent(viewLifecycleOwner) { info ->
            val bitmap = hostCallback?.captureBitmap(info.withDots, info.hideFace) ?: return@observeEvent
            binding.image.load(bitmap)
        }
        viewModel.planInfo.observe(viewLifecycleOwner, ShareImageObserver(this, 0))
        viewModel.options.observe(viewLifecycleOwner, ShareImageObserver(this, 1))
        viewModel.exportFileEvent.observeEvent(viewLifecycleOwner) {
            // The bitmap is rendered from imageContainer, so it holds whatever that view currently
            // draws. If saving fails, no file is posted and the share step never runs.
            val bitmap = binding.imageContainer.viewToBitmap() ?: return@observeEvent
            val filesUseCase = viewModel.filesUseCase
            val file = filesUseCase.createImageFile()
            if (filesUseCase.saveBitmap(bitmap, file)) {
                viewModel.mutableExportedFile.postEvent(file)
            }
        }
        viewModel.exportedFile.observeEvent(viewLifecycleOwner) { file ->
            shareFile(requireActivity(), file, "image/*")
        }
        viewModel.exportGalleryEvent.observeEvent(viewLifecycleOwner) {
            val bitmap = binding.imageContainer.viewToBitmap() ?: return@observeEvent
            val context = requireContext()
            // FilesUseCase is taken from Koin's global container here, while the share path uses
            // the view model's instance.
            val filesUseCase = GlobalContext.get().get<FilesUseCase>()
            val file = filesUseCase.createImageFile()
            if (filesUseCase.saveBitmap(bitmap, file)) {
                // Opens the saved image in an external viewer with read access granted
                val uri = getFileUri(context, file)
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "image/*")
                context.startActivity(intent)
            }
        }
        viewModel.selectLogoEvent.observeEvent(viewLifecycleOwner) {
            // The picker is filtered to image MIME types.
            imageResultLauncher.launch("image/*")
        }

        viewModel.logoBitmap.observe(viewLifecycleOwner, ShareImageObserver(this, 2))
        viewModel.showLogo.observe(viewLifecycleOwner, ShareImageObserver(this, 3))
    }
}
