/*
 * Shows a titled bottom sheet of strings taken from its navigation arguments and hands the tapped
 * one back to the previous screen. Each string becomes a SelectableStringItem. On click it is
 * wrapped in SelectableItem, stored in the previous back stack entry's saved state, and the sheet
 * dismisses.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.selectable_item

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.Item
import adapter.ItemAdapter
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.databinding.BottomSheetPartnersBinding
import kotlinx.parcelize.Parcelize

class SelectableItemsBottomSheet : BottomSheetDialogFragment() {

    private val args: SelectableItemsBottomSheetArgs by navArgs()

    private var binding by nullOnDestroy<BottomSheetPartnersBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetPartnersBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvTitle.text = args.params.title
        // Only the last row hides its divider. With three items, index 2 equals lastIndex.
        val items = args.params.items.mapIndexed { index, s ->
            SelectableStringItem(
                item = s,
                hideDivider = index == args.params.items.lastIndex
            ) {
                // The result is keyed by SelectableItem's class name, and a receiver must read it
                // under that key. If there is no previous entry, nothing is stored but the sheet
                // still closes.
                val result = SelectableItem(it)
                findNavController()
                    .previousBackStackEntry
                    ?.savedStateHandle
                    ?.set(SelectableItem::class.java.name, result)
                dismiss()
            }
        }
        binding.rvItems.adapter = ItemAdapter<Item<*>>().apply { update(items) }
    }

    @Parcelize
    class SelectableItem(
        val item: String
    ) : Parcelable
}
