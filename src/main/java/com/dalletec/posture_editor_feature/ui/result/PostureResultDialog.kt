/*
 * Shows the posture analysis results for a PostureModel passed in the argument bundle. It captures
 * a bitmap from the host activity and hands it to the view model, which publishes report items
 * that become a RecyclerView list. Tapping an angle row opens a value selector, and the chosen
 * margin is saved in that feature's stored posture config before the results are recomputed.
 * View-model events close the dialog and report the updated model to the host, show support or
 * tooltip UI, or open the PDF generator sheet.
 */
package com.dalletec.posture_editor_feature.ui.result

import adapter.Item
import adapter.ItemAdapter
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalletec.presentation.commons.extensions.showTooltip
import com.dravonor.model3d.formatAngle
import com.dravonor.model3d.showSheet
import com.dalletec.business.service.analytics.PostureResultEditMarginAlignmentClickEvent
import com.dalletec.domain.commons.extensions.recycleSafely
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.PostureResult
import com.dalletec.posture.R
import app.posture.binding2.PostureResultBinding as DialogPostureResultBinding
import com.dalletec.posture_editor_feature.ui.pdf.PosturePdfGeneratorBottomSheet
import com.dalletec.posture_editor_feature.ui.result.item.AngleResultItem
import com.dalletec.posture_editor_feature.ui.result.item.FeetResultItem
import com.dalletec.posture_editor_feature.ui.result.item.HeaderResultItem
import com.dalletec.posture_editor_feature.ui.result.item.SegmentResultItem
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.dialog.BaseDialog
import com.dalletec.presentation.custom.dialog.support.SupportBottomSheet
import com.dalletec.presentation.custom.dialog.value_select.ValueSelectBottomDialog
import com.dalletec.presentation.custom.dialog.value_select.ValueSelectBottomDialog.OnValueSelectedListener
import capture.BitmapProvider
import it.sephiroth.android.library.xtooltip.Tooltip
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.model.ReportItem

class PostureResultDialog : BaseDialog(true), OnValueSelectedListener {

    /**
     * Read lazily from the bundle under ARG_MODEL. The !! throws if the bundle lacks that key, so
     * the dialog must be built through newInstance.
     */
    private val args: Args by lazy { arguments?.getParcelable<Args>(ARG_MODEL)!! }
    /**
     * The view model gets args.postureModel as its parameter, so the first access to it also
     * resolves args.
     */
    val viewModel: PostureResultViewModel by viewModel { parametersOf(args.postureModel) }
    private var binding by nullOnDestroy<DialogPostureResultBinding>()
    /**
     * Captured in onViewCreated and recycled in onDestroyView, so each view creation works on a
     * fresh capture.
     */
    private var postureBitmap: Bitmap? = null
    /**
     * Stays null when the host activity does not implement ResultsListener. Every call uses ?., so
     * updates are then dropped silently.
     */
    private var resultsListener: ResultsListener? = null

    private fun showPostureResults(results: List<ReportItem>) {
        // Each ReportItem subtype maps to its own row type. Only angle rows get the dialog and the
        // view model, because only they can be edited.
        val items = results.map {
            when (it) {
                is ReportItem.FeetItem -> FeetResultItem(it)
                is ReportItem.AngleItem -> AngleResultItem(it, this, viewModel) {
                    showMarginOfAlignmentSelector(it.postureResult)
                }
                is ReportItem.Header -> HeaderResultItem(it)
                is ReportItem.SegmentItem -> SegmentResultItem(it)
            }
        }

        // Every emission of postureResults installs a new adapter rather than updating the
        // existing one.
        requireView().requireViewById<RecyclerView>(R.id.resultList).adapter =
            ItemAdapter<Item<*>>().apply { setItems(items) }
    }

    private fun showMarginOfAlignmentSelector(postureResult: PostureResult.Angle) {
        // Kept on the view model so that onValueSelected knows which angle the picked value
        // belongs to.
        viewModel.selectedAngle = postureResult

        val title = getString(
            R.string.margin_of_alignment_title,
            postureResult.title,
            postureResult.defaultMarginOfAlignment.formatAngle()
        )

        // The dialog itself receives the picked value, and the selector starts at the angle's
        // current margin.
        ValueSelectBottomDialog(
            requireContext(),
            this,
            title,
            postureResult.marginOfAlignment
        ).show()
    }

    override fun onValueSelected(value: Float) {
        viewModel.run {
            analyticsService.logEvent(PostureResultEditMarginAlignmentClickEvent)
            // The analytics event is logged even when no angle was selected. In that case nothing
            // is saved.
            val result = selectedAngle ?: return
            // Store the new margin for the selected angle and recompute the results
            val config = prefs.getPostureConfig(postureModel.featureId)
            // The configs map is copied into a mutable map and the entry keyed by variableId is
            // overwritten or added. The config is then saved through copy, leaving the read
            // instance unchanged.
            val configs = config.configs.toMutableMap()
            configs[result.variableId] = value
            prefs.setPostureConfig(postureModel.featureId, config.copy(configs = configs))
            // The results are recomputed only if the view model holds a bitmap, so the saved
            // margin shows up only then.
            bitmap?.let { init(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPostureResultBinding.inflate(inflater, null, false).apply {
            // Lets the binding observe LiveData from the view model for the lifetime of the view.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PostureResultDialog.viewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        postureBitmap?.recycleSafely()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the activity is not a BitmapProvider. Then init is never called from here and
        // no results are computed.
        postureBitmap = (requireActivity() as? BitmapProvider)?.captureBitmap(false, false)

        binding.generateBtn.setOnClickListener(DialogClickListener(this, 0))
        // In event mode the generate button and the results check box are hidden, and
        // cbSelectResults is set to gone.
        binding.generateBtn.isVisible = !args.isEvent
        binding.resultsCheckBox.isVisible = !args.isEvent
        binding.cbSelectResults.isGone = args.isEvent

        if (arguments != null) {
            postureBitmap?.let {
                viewModel.init(it)
            }
        }

        view.requireViewById<TextView>(R.id.article).setOnClickListener(DialogClickListener(this, 1))

        viewModel.run {
            // The updated model is passed to the host before the dialog closes.
            postureModelState.observeEvent(this@PostureResultDialog) {
                resultsListener?.onResultsUpdated(it)
                dismiss()
            }

            closeEvent.observeEvent(this@PostureResultDialog) {
                SupportBottomSheet(requireContext()).show()
            }

            // Uses plain observe rather than observeEvent, so the latest list is delivered again
            // whenever a new observer registers.
            postureResults.observe(this@PostureResultDialog) { showPostureResults(it) }

            articleLinkEvent.observeEvent(this@PostureResultDialog) {
                // The tooltip is anchored to the disclaimer text, shows the event's text for 6000
                // ms and sits below its anchor.
                showTooltip(
                    requireView().requireViewById<TextView>(R.id.discailmer),
                    it,
                    6000L,
                    R.style.InfoTooltip,
                    Tooltip.Gravity.BOTTOM
                )
            }

            patientNavigationEvent.observeEvent(this@PostureResultDialog) {
                // The last posture in the event is reported to the host. last() throws if the
                // postures list is empty.
                resultsListener?.onResultsUpdated(it.postures.last())
                // Show the PDF generator bottom sheet
                showSheet(
                    PosturePdfGeneratorBottomSheet.newInstance(it),
                    parentFragmentManager
                )
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Checked once at attach time. A host that does not implement ResultsListener leaves the
        // listener null.
        resultsListener = context as? ResultsListener
    }

    interface ResultsListener {
        fun onResultsUpdated(postureModel: PostureModel)
    }

    @Parcelize
    data class Args(
        val postureModel: PostureModel,
        val isEvent: Boolean
    ) : Parcelable

    companion object {
        private const val ARG_MODEL = "POSTURE_MODEL_ARG"

        /**
         * Stores the args under ARG_MODEL, which is the key the lazy args property reads back.
         */
        fun newInstance(args: Args) = PostureResultDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_MODEL, args) }
        }
    }
}
