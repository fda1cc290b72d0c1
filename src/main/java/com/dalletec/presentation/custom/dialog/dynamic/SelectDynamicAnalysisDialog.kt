/*
 * Shows a bottom sheet that lists the dynamic analyses as cards and hands the chosen one to a
 * listener. The view model is registered as a lifecycle observer, so it loads the list on resume
 * and publishes it through uiState, and renderState turns that into a new adapter. A card tap goes
 * to the view model, whose selectedAnalysis event makes the dialog dismiss itself and pass the
 * analysis id to listener.
 */
package com.dalletec.presentation.custom.dialog.dynamic

import adapter.Item
import adapter.ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.posture.R
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.custom.views.CustomToolbar
import com.dalletec.presentation.custom.views.setOnBackButtonClick
import app.binding.ToolbarListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectDynamicAnalysisDialog : BottomSheetDialogFragment() {

    interface OnAnalysisSelectedListener {
        fun onSelected(analysisId: DynamicAnalysisId)
    }

    private val viewModel: SelectDynamicViewModel by viewModel()

    private var binding: ToolbarListBinding by nullOnDestroy()

    /**
     * Set by whoever shows the dialog; when it is null, a selection only dismisses the sheet.
     */
    var listener: OnAnalysisSelectedListener? = null

    private fun renderState(state: SelectDynamicViewModel.DynamicModelsHolder) {
        val items = state.models.map { analysis ->
            DynamicCardItem(analysis, state.planConfig, viewModel::onItemClick)
        }

        // A fresh adapter is built for every state, replacing the previous list contents.
        val adapter: ItemAdapter<Item<*>> = ItemAdapter()
        adapter.set(items)

        binding.list.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The views are looked up by id one at a time, and a missing list or toolbar throws a
        // NullPointerException naming the first id that was not found.
        val root = inflater.inflate(R.layout.dialog_select_dynamic_model, null, false)
        // Remembers the id of the first missing view for the error message
        var missingId = R.id.postureModelsList
        val list = ViewBindings.findChildViewById<View>(root, R.id.postureModelsList) as RecyclerView?
        if (list != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar) as CustomToolbar?
            if (toolbar != null) {
                val layout = root as LinearLayoutCompat
                binding = ToolbarListBinding(
                    layout,
                    list,
                    toolbar
                )
                return layout
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setOnBackButtonClick { dismiss() }
        viewModel.uiState.observe(viewLifecycleOwner, ::renderState)
        viewModel.selectedAnalysis.observeEvent(viewLifecycleOwner) {
            // Dismisses before notifying, so the listener runs after the sheet has already been
            // asked to close.
            this@SelectDynamicAnalysisDialog.dismiss()
            listener?.onSelected(it)
        }
    }
}
