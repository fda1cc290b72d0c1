/*
 * A bottom sheet that lists the available dynamic analyses and reports the chosen one to its host.
 * onAttach takes the listener from the host context, onCreateView inflates the layout and builds
 * the binding by hand, and onActivityCreated then starts observing the view model's list. Each
 * emitted list becomes a set of card items, and a click on a card closes the sheet and passes that
 * analysis id to the listener.
 */
package com.pelrivik.dynamic_model.ui.select_analytics_method

import adapter.ItemAdapter
import dynamic.DynamicAnalysis
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.BottomSheetDynamicSelectAnalysisBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.posture.R
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.views.CustomToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class DynamicSelectAnalysisBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: DynamicSelectAnalyticsMethodViewModel by viewModel()

    private var binding: BottomSheetDynamicSelectAnalysisBinding by nullOnDestroy()

    private fun setMethods(methods: List<DynamicAnalysis>){
        val list = methods.map{ method ->
            DynamicAnalysisMethodItem(method) {
                dismiss()
                // listener is null when the host context does not implement
                // OnMethodSelectedListener, and the selection is then dropped after the sheet
                // closes.
                listener?.onMethodSelected(method.analysisId)
            }
        }
        // Each emission installs a new adapter, so it replaces any earlier list instead of
        // appending to it.
        binding.rvAnalyticsMethod.adapter = ItemAdapter<DynamicAnalysisMethodItem>().apply {
            addAll(list)
        }
    }

    private fun subscribeEvents() {

        // Observing with viewLifecycleOwner needs the view to exist, which is why this runs from
        // onActivityCreated, after onCreateView.
        viewModel.methodsItemList.observe(viewLifecycleOwner){ methods: List<DynamicAnalysis> ->
            setMethods(methods)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeEvents()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the layout params in the root's XML are not applied against any
        // container.
        val mView = inflater
            .inflate(R.layout.bottom_sheet_dynamic_select_analysis, null, false)

        // Looks up a required child view, failing with the id's resource name when it is missing
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(mView, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(mView.resources.getResourceName(id)))

        val rvAnalyticsMethod = requireChild<RecyclerView>(R.id.rvAnalyticsMethod)
        val toolbar = requireChild<CustomToolbar>(R.id.toolbar)
        val root = mView as LinearLayout
        binding = BottomSheetDynamicSelectAnalysisBinding(root, rvAnalyticsMethod, toolbar)
        return root
    }

    private var listener: OnMethodSelectedListener? = null

    interface OnMethodSelectedListener {
        fun onMethodSelected(analysisId: DynamicAnalysisId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnMethodSelectedListener
    }
}
