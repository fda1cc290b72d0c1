/*
 * Shows the outcome of comparing two postures in a dialog. The before and after postures from the
 * navigation arguments are passed to the view model. Its resultItems become cards in a
 * RecyclerView, and its resultEvents close the dialog. The binding exposes the view model to the
 * layout and uses the view lifecycle, so observers stop when the view is destroyed.
 */
package com.pelrivik.comparison.ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.ItemAdapter
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.custom.dialog.BaseDialog
import databinding.DialogComparisonResultBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import posture.result.ComparisonResult

class ComparisonResultDialog : BaseDialog(true) {

    private val navArgs: ComparisonResultDialogArgs by navArgs()

    private val viewModel: ComparisonResultViewModel by viewModel {
        parametersOf(
            navArgs.postureBefore,
            navArgs.postureAfter
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so it runs once per dialog instance rather than on each view
        // recreation.
        viewModel.bind()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogComparisonResultBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any event dismisses the dialog, and its content is not read.
        viewModel.resultEvents.observeEvent(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.resultItems.observe(viewLifecycleOwner, ::initCustomViews)
    }

    private fun initCustomViews(items: Any?) {
        // One card per result, in the order that the use case gives them.
        val results = (items as List<*>).filterIsInstance<ComparisonResult>()
        // Each emission installs a fresh adapter holding the whole list.
        requireView().requireViewById<RecyclerView>(R.id.rvResults).adapter =
            ItemAdapter<ComparisonResultItem>().apply { update(results.map(::ComparisonResultItem)) }
    }
}
