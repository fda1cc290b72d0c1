/*
 * Bottom sheet that lists option models as OptionItem rows. Each model is copied with textTitle as
 * its label colour. Each item's onInteraction dismisses the dialog, so a long press that runs an
 * option's callback also closes the sheet.
 */
package com.dalletec.presentation.custom.views.options

import adapter.ItemAdapter
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalletec.posture.R

class OptionsBottomDialog (
    context: Context,
    owner: LifecycleOwner,
    items: List<OptionItem2>,
): BottomSheetDialog(context) {

    init {
        setContentView(R.layout.bottom_dialog_options)

        // Throws if bottom_dialog_options has no optionsList view.
        findViewById<RecyclerView>(R.id.optionsList)!!.run {
            adapter = ItemAdapter<OptionItem>().apply {
                addAll(
                    items.map {
                        OptionItem(
                            owner,
                            it.copy(
                                labelColorRes = R.color.textTitle
                            ), onInteraction = this@OptionsBottomDialog::dismiss
                        )
                    }
                )
            }
        }
    }
}
