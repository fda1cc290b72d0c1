/*
 * Shows a bottom sheet that lists the body sides passed in through navigation arguments and
 * reports the one the user taps. onViewCreated turns each side into a BodySideItem whose click
 * forwards the side to listener and then dismisses the sheet. The list is handed to an ItemAdapter
 * on the recycler view. The binding is assigned in onCreateView, so it exists before onViewCreated
 * reads it.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_side

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.Item
import adapter.ItemAdapter
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalletec.domain.model.BodySide
import com.dalletec.presentation.commons.extensions.BottomSheetShowListener
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.databinding.BottomSheetSelectBodySideBinding

class SelectBodySideBottomSheet : BottomSheetDialogFragment() {

    private val args: SelectBodySideBottomSheetArgs by navArgs()

    private var binding by nullOnDestroy<BottomSheetSelectBodySideBinding>()

    /**
     * The caller sets this. When it is null, a tap still dismisses the sheet but the choice is not
     * delivered.
     */
    var listener: OnBodySideSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps don't close the sheet, so the item click handler is what
        // dismisses it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSelectBodySideBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val items = args.params.bodiesSides.map { side ->
            BodySideItem(side) {
                // The listener runs before dismiss, so it receives the side while the sheet is
                // still attached.
                listener?.onBodySideSelected(it)
                dismiss()
            }
        }
        binding.rvItems.adapter = ItemAdapter<Item<*>>().apply { update(items) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState)
            .let { it as BottomSheetDialog }
            .apply { setOnShowListener(BottomSheetShowListener(this)) }

    fun interface OnBodySideSelectedListener {
        fun onBodySideSelected(bodySide: BodySide)
    }

    companion object
}
