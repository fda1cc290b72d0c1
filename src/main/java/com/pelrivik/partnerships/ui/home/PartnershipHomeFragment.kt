/*
 * Shows a partnership screen whose state comes entirely from the view model. The fragment wires
 * clicks to the view model and binds loading, error and content visibility. It also runs a round
 * trip with a selectable-items bottom sheet. Each emission of partner names navigates to the
 * sheet, and the name picked there comes back through the current back stack entry's saved state
 * handle, where it is matched against the partnerships to set the selected partner. Each emission
 * of fields rebuilds the recycler view's adapter with the input-type fields only.
 */
package com.pelrivik.partnerships.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import bindings.TextBinding
import com.dalletec.presentation.createViewBinder
import com.dalletec.presentation.createViewBinder
import com.pelrivik.comparison.ui.select.SelectItemDelegate
import com.pelrivik.partnerships.databinding.FragmentPartnershipHomeBinding
import com.pelrivik.partnerships.domain.models.PartnershipFieldType
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.extensions.NavResultObserver
import com.dalletec.presentation.commons.extensions.observeLatest
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.dialog.bottom_sheet.selectable_item.SelectableItemParams
import com.dalletec.presentation.custom.dialog.bottom_sheet.selectable_item.SelectableItemsBottomSheet
import com.dalletec.presentation.custom.dialog.bottom_sheet.selectable_item.SelectableItemsBottomSheetArgs
import adapter.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartnershipHomeFragment : AppFragment() {

    override val viewModel: PartnershipHomeViewModel by viewModel()

    /**
     * Set in onCreateView and read in onViewCreated and in observers tied to viewLifecycleOwner,
     * so it is only used while the view exists.
     */
    var binding: FragmentPartnershipHomeBinding by nullOnDestroy()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPartnershipHomeBinding.inflate(inflater).apply {
            binding = this
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.onBackButtonClick = View.OnClickListener { requireActivity().onBackPressed() }
        binding.btActivate.setOnClickListener { viewModel.enablePartnership() }
        binding.tvPartners.setOnClickListener { viewModel.openSelectablePartner() }
        binding.llLoading.createViewBinder(viewLifecycleOwner).bind(viewModel.loading)
        // The same showContent flag enables the activate button and drives the field list and
        // partner text bindings, so all three switch together.
        binding.btActivate.createViewBinder(viewLifecycleOwner).bindEnabled(viewModel.showContent)
        binding.rvFields.createViewBinder(viewLifecycleOwner).bind(viewModel.showContent)
        binding.tvPartners.let { tv ->
            val partnersBinding = TextBinding(viewLifecycleOwner, tv)
            partnersBinding.bind(viewModel.showContent)
            // partnersTitle is nullable; when it is null, no title observer is attached and the
            // text is never set here.
            viewModel.partnersTitle?.observe(partnersBinding.lifecycleOwner) { partnersBinding.view.text = it }
        }
        binding.esView.createViewBinder(viewLifecycleOwner).bind(viewModel.error)
        val controller = findNavController()
        val resultClass = SelectableItemsBottomSheet.SelectableItem::class
        // The bottom sheet hands its pick back through the saved state handle, keyed by the result class name
        controller.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<SelectableItemsBottomSheet.SelectableItem>(resultClass.java.name)
            ?.observe(viewLifecycleOwner, NavResultObserver(true, controller, resultClass) { item ->
                viewModel.partnerships?.let {
                    // If no partnership has the returned name, return@let leaves selectedPartner
                    // unchanged; if several share the name, the first in the list wins.
                    val selected = it.list.firstOrNull { i -> i.name == (item as SelectableItemsBottomSheet.SelectableItem).item } ?: return@let
                    viewModel.selectedPartner.value = selected
                }
            })
        // Each new list of names opens the sheet again, titled by partnership_title, with those
        // names as its options.
        viewModel.partnerNames.observeLatest(viewLifecycleOwner) {
            val navController = findNavController()
            val params = SelectableItemParams(getString(R.string.partnership_title), it)
            val args = SelectableItemsBottomSheetArgs(params).toBundle()
            navController.navigate(R.id.action_goTo_selectableStringBottomSheet, args, null)
        }
        viewModel.fields.observeLatest(viewLifecycleOwner) {
            // Only INPUT fields become rows: for example, four fields with one INPUT give a single
            // row.
            val fields = it.filter { f -> f.type == PartnershipFieldType.INPUT }.map { f -> SelectItemDelegate(f) }
            val adapter = ItemAdapter<SelectItemDelegate>()
            adapter.setItems(fields)
            binding.rvFields.adapter = adapter
        }
    }
}
