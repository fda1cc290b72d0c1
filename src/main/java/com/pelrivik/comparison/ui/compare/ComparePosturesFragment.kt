/*
 * Shows a before/after posture comparison screen whose view model is built from two navigation
 * arguments, then reacts to its one-shot events by opening grid, vertical-line or share dialogs or
 * navigating to the result screen. The fragment is also the listener for the grid and
 * vertical-line dialogs, and writes each chosen config to the editor preferences and to the view
 * model's live value. As a bitmap provider it snapshots the compare view: it temporarily hides
 * lock buttons and, depending on flags, dot mappings or canvas drawing, then restores them.
 */
package com.pelrivik.comparison.ui.compare

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import capture.BitmapProvider
import com.pelrivik.comparison.ui.custom.hideDotMappings
import com.dalletec.presentation.createViewBinder
import com.pelrivik.comparison.databinding.FragmentComparePosturesBinding
import com.dravonor.model3d.showExt
import com.dalletec.domain.commons.extensions.viewToBitmap
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.custom.dialog.grid.GridBottomSheet
import com.dalletec.presentation.custom.dialog.verticalline.VerticalLineBottomDialog
import com.dalletec.presentation.ui.share_image.ShareImageDialog
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.presentation.viewmodel.EditorViewModel
import kotlinx.android.synthetic.main.fragment_compare_postures.compareView
import kotlinx.android.synthetic.main.view_compare_postures.view.afterImage
import kotlinx.android.synthetic.main.view_compare_postures.view.beforeImage
import kotlinx.android.synthetic.main.view_compare_postures.view.lockAfter
import kotlinx.android.synthetic.main.view_compare_postures.view.lockBefore
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ComparePosturesFragment :
    AppFragment(), GridBottomSheet.GridConfigListener,
    VerticalLineBottomDialog.OnConfigSelectedListener, BitmapProvider {

    /**
     * Assigned in onCreateView, so it must not be read before that call; onViewCreated relies on
     * it already being set.
     */
    private var binding: FragmentComparePosturesBinding by nullOnDestroy()
    /**
     * Parameters are passed in before, after order. navArgs is declared below but is read lazily,
     * on first access of the view model, when the fragment arguments are available.
     */
    override val viewModel: ComparePosturesViewModel by viewModel {
        parametersOf(
            navArgs.postureBefore,
            navArgs.postureAfter,
        )
    }
    private val navArgs: ComparePosturesFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes the fragment lifecycle rather than the view lifecycle, so the view model keeps
        // receiving events across view recreation.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentComparePosturesBinding.inflate(inflater, container, false).apply {
            // Using the view lifecycle owner stops data-binding updates once the view is destroyed
            // while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btShowResults.createViewBinder(viewLifecycleOwner).bind(viewModel.showResultsButton)

        viewModel.openGridDialog.observeEvent(viewLifecycleOwner) {
            GridBottomSheet()
                .showExt(childFragmentManager)
        }

        viewModel.openVerticalLineDialog.observeEvent(viewLifecycleOwner) {
            VerticalLineBottomDialog(
                requireContext(),
                this@ComparePosturesFragment
            ).show()
        }

        // The left and right observers differ only in the index argument passed with the fragment.
        viewModel.leftLateralOptions.observe(
            viewLifecycleOwner,
            LateralOptionsObserver(this, 0)
        )
        viewModel.rightLateralOptions.observe(
            viewLifecycleOwner,
            LateralOptionsObserver(this, 1)
        )

        // The result screen gets the posture models carried by the event, not the original
        // navigation arguments.
        viewModel.navigateToResult.observeEvent(viewLifecycleOwner) {
            findNavController().navigate(
                ComparePosturesFragmentDirections.actionToComparisonResult(
                    postureBefore = it.beforePostureModel,
                    postureAfter = it.afterPostureModel
                )
            )
        }

        viewModel.openShareDialog.observeEvent(viewLifecycleOwner) {
            ShareImageDialog.newInstance(isCompare = true)
                .showExt(childFragmentManager)
        }
    }

    override fun onConfigChanged(gridConfig: GridConfig) {
        // Typed as EditorViewModel to reach its preferences; storing and publishing the same value
        // keeps the saved and displayed grid in step.
        val model: EditorViewModel = viewModel
        model.editorPreferences.setGridConfig(gridConfig)
        model.gridConfig.value = gridConfig
    }

    /**
     * The config is both stored and published as is.
     */
    override fun onConfigSelected(config: VerticalLineConfig) {
        val model: EditorViewModel = viewModel
        model.editorPreferences.setVerticalLineConfig(config)
        model.verticalLineConfig.value = config
    }

    override fun captureBitmap(includeDots: Boolean, includeAngles: Boolean): Bitmap? {
        val compareCanvasView = compareView

        // Dot mappings are hidden only when angles are requested, and refreshDotMappings restores
        // them after capture under the same condition.
        if (includeAngles) {
            compareCanvasView.afterImage.hideDotMappings()
            compareCanvasView.beforeImage.hideDotMappings()
        }

        // Lock buttons are kept out of the captured image
        compareCanvasView.lockAfter.visibility = View.GONE
        // Both branches call showLockButtons after capturing, so the buttons come back whichever
        // branch runs.
        compareCanvasView.lockBefore.visibility = View.GONE

        // Example: with includeDots false and includeAngles true, the steps are: hide mappings,
        // hide locks, turn off canvas rendering, capture, turn rendering back on, show locks,
        // refresh mappings.
        val bitmap = if (includeDots) {
            val bmp = compareCanvasView.viewToBitmap()
            compareCanvasView.showLockButtons()
            if (includeAngles) {
                compareCanvasView.refreshDotMappings()
            }
            bmp
        } else {
            // Capture the images without their canvas drawings
            compareCanvasView.afterImage.apply {
                // Canvas rendering is off on both images only for the snapshot taken below.
                renderCanvas = false
            }
            compareCanvasView.beforeImage.apply {
                renderCanvas = false
            }

            val bmp = compareCanvasView.viewToBitmap()

            // Rendering is switched back on right after the capture, before the lock buttons and
            // mappings are restored.
            compareCanvasView.afterImage.apply {
                renderCanvas = true
            }
            compareCanvasView.beforeImage.apply {
                renderCanvas = true
            }
            compareCanvasView.showLockButtons()
            if (includeAngles) {
                compareCanvasView.refreshDotMappings()
            }
            bmp
        }

        return bitmap
    }
}
