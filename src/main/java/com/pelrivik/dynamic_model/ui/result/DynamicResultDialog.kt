/*
 * Shows the editor's analysis results as a list of rows inside a dialog. Results, chart entries
 * and chart selection come from the editor view model shared with the host, while this dialog's
 * own view model supplies the loading flag and the dismiss and refresh events. Each chart entry
 * becomes a row: chart rows either select a chart in the shared model and close the dialog, or
 * write a CSV file and share it, and image rows open an image editor as a child dialog. The
 * binding must be set in onCreateView before onViewCreated and populateList read it.
 */
package com.pelrivik.dynamic_model.ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import navigation.ActionHolder
import chart.ChartData
import chart.ChartItem
import chart.ChartDescriptionItem as LabelValueItem
import chart.ChartStateList as MarchFramesItem
import chart.ChartHeaderItem as TitleItem
import app.ui.bindings.DialogDynamicResultBinding
import com.dalletec.presentation.createViewBinder
import com.dalletec.presentation.createViewBinder
import com.pelrivik.dynamic_model.ui.editor.DynamicModelEditorViewModel
import com.dravonor.model3d.show
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.zoom.ZoomConfig
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.dialog.BaseDialog
import com.dalletec.presentation.ui.image_edit.ImageEditorDialog
import adapter.Item
import adapter.ItemAdapter
import summary.DynamicFeatureSummary
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import sharing.shareFile
import java.util.Locale

class DynamicResultDialog : BaseDialog(true, false), ImageEditorDialog.OnZoomConfigListener {
    /**
     * Scoped to this dialog, unlike the editor view model, which Koin shares with the host
     * activity.
     */
    private val resultViewModel: DynamicResultViewModel by viewModel()
    private val editorViewModel: DynamicModelEditorViewModel by sharedViewModel()
    private val service: ActionHolder by inject()
    private val filesUseCaseLazy: FilesUseCase by inject()
    private var binding by nullOnDestroy<DialogDynamicResultBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogDynamicResultBinding.inflate(inflater).apply {
        // Stored so that onViewCreated and populateList can reach the views after inflation.
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Read once when the view is created and not observed, so the warning reflects only
            // the results present at that moment: null or an empty list shows it.
            val results = editorViewModel.analysisResults.value
            tvWarning.isVisible = results.isNullOrEmpty()
            toolbar.onBackButtonClick = View.OnClickListener {
                dismiss()
            }
            // Unlike the back button, this also clears the shared chart selection, so the editor
            // is left with no chart chosen.
            toolbar.onRightButtonClick = View.OnClickListener {
                dismiss()
                editorViewModel.chartSelection.value = null
            }
            lvLoading.createViewBinder(viewLifecycleOwner).bind(resultViewModel.loading)
            // The button follows a flag that is true only when the results are non-empty and the
            // chart cache is non-empty; the cache is checked only when the results emit. For
            // example, three results with an empty cache give false.
            generateBtn.createViewBinder(viewLifecycleOwner).bind(
                editorViewModel.analysisResults.map { it.isNotEmpty() }.map { onEdit ->
                    onEdit && editorViewModel.chartCache.isNotEmpty()
                }
            )
            generateBtn.setOnClickListener {
                service.execute()
            }
            // Every emission rebuilds the whole list from scratch.
            editorViewModel.getChartItems().observe(viewLifecycleOwner) {
                populateList(it)
            }
            resultViewModel.dismissEvents.observeEvent(viewLifecycleOwner) {
                dismiss()
            }
            resultViewModel.refreshEvents.observeEvent(viewLifecycleOwner) {
                service.execute()
            }
        }

        // Any image editor later attached as a child, including one restored after recreation,
        // reports its zoom changes back to this dialog.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is ImageEditorDialog) fragment.zoomListener = this
        }
    }

    // Maps each analysis entry to its list row; entries of unknown kinds are skipped.
    private fun populateList(chartItems: List<ChartItem>) {
        val items = chartItems.mapNotNull { chartItem ->
            when (chartItem) {
                is ChartData -> {
                    // A click closes the dialog before publishing the selection to the shared
                    // model.
                    DynamicChartResultItem(
                        dynamicResult = chartItem,
                        onResultClick = {
                            dismiss()
                            editorViewModel.chartSelection.value = it
                        },
                        onShare = {
                            val file = filesUseCaseLazy.createFileNamed(
                                chartItem.title.lowercase(Locale.ROOT),
                                it
                            )
                            if (file != null) {
                                // Sharing happens only when a file was created; a null result from
                                // createFileNamed shares nothing.
                                shareFile(requireContext(), file, "text/csv")
                            }
                        }
                    )
                }

                is LabelValueItem -> LabelValueResultItem(chartItem)
                is TitleItem -> DynamicResultTitleItem(chartItem)
                is MarchFramesItem,
                is TwoImagesItem -> {
                    // Each image row gets its own fresh, empty LiveData as its summary source.
                    val summary = MutableLiveData<DynamicFeatureSummary>()
                    // Both image kinds land in one branch, and this check picks which row to
                    // build.
                    if (chartItem is MarchFramesItem) {
                        MarchFramesResultItem(
                            lifecycleOwner = viewLifecycleOwner,
                            frameData = summary,
                            result = chartItem
                        ) { file, zoomConfig, id ->
                            ImageEditorDialog.newInstance(file, zoomConfig, id).show(childFragmentManager)
                        }
                    } else {
                        // Only a TwoImagesItem reaches this point, because the outer branch
                        // matched one of two types.
                        chartItem as TwoImagesItem
                        DynamicResultTwoImagesItem(
                            lifecycleOwner = viewLifecycleOwner,
                            resultLiveData = summary,
                            result = chartItem
                        ) { file, zoomConfig, id ->
                            // The row's icon names no file: there is no image to open.
                            ImageEditorDialog.newInstance(file ?: return@DynamicResultTwoImagesItem, zoomConfig, id)
                                .show(childFragmentManager)
                        }
                    }
                }

                else -> null
            }
        }
        val recyclerView = binding.resultList
        // A new adapter is set on every call and replaces the previous one with its rows.
        val adapter: ItemAdapter<Item<*>> = ItemAdapter()
        adapter.setItems(items)
        recyclerView.adapter = adapter
    }

    // Zoom changes from the image editor are not used here.
    override fun onZoomConfigChanged(config: ZoomConfig, id: String?) {

    }
}
