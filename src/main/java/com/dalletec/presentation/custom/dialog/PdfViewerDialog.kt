/*
 * A full-screen dialog built around a view model that gets its address from the fragment's
 * arguments. The fragment registers the view model on its lifecycle and ties the loading state to
 * a spinner. Each PDF byte array delivered is written to a cache file and loaded. The dialog
 * closes on an error event or on the toolbar's left button.
 */
package com.dalletec.presentation.custom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PdfViewBinding
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.viewmodel.PdfViewerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

/**
 * Shows the PDF at the given address full screen; the view model downloads it.
 */
class PdfViewerDialog : BaseDialog(isFullScreen = true) {

    private val viewModel by viewModel<PdfViewerViewModel> {
        // The address is read when the view model is first accessed, so the arguments must be in
        // place before then, as newInstance ensures.
        parametersOf(requireArguments().getString(URL_KEY).orEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access creates the view model, and adding it as an observer lets it react to
        // the fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_pdf_viewer, container, false) as ConstraintLayout
        val binding = PdfViewBinding(
            root,
            root.findViewById(R.id.loader),
            root.findViewById(R.id.pdfContent),
            root.findViewById(R.id.pdfProgress),
            root.findViewById(R.id.toolbar)
        )
        binding.toolbar.onLeftButtonClick = View.OnClickListener { dismiss() }
        // Visibility is toggled on the loader's parent, so the whole container around the spinner
        // appears and disappears together.
        val progress = binding.loader.parent as View
        viewModel.loading.observe(viewLifecycleOwner) { progress.isVisible = it }
        // The viewer reads files, so the downloaded bytes go through a cache file.
        viewModel.pdfData.observeEvent(viewLifecycleOwner) { bytes ->
            val file = File(requireContext().cacheDir, "pdf_viewer.pdf").apply { writeBytes(bytes) }
            // Every delivery overwrites the same fixed file name, so only the latest download
            // stays in the cache.
            binding.pdfContent.fromFile(file).load()
        }
        // Any error closes the dialog instead of showing a message in it.
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) { dismiss() }
        return binding.root
    }

    companion object {
        private const val URL_KEY = "URL_KEY"

        /**
         * The address travels in the arguments Bundle, so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(url: String) = PdfViewerDialog().apply { arguments = bundleOf(URL_KEY to url) }
    }
}
