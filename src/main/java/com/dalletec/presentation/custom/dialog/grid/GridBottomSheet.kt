/*
 * Bottom sheet for editing the grid overlay settings. It loads the stored GridConfig from
 * PreferencesService, shows it on the color radio buttons and two seek bars, and reports every
 * edit straight to a GridConfigListener. Each control copies its field into one shared running
 * gridConfig, so every notification carries all earlier edits combined. The listener is taken from
 * the host activity or the parent fragment when the sheet attaches.
 */
package com.dalletec.presentation.custom.dialog.grid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.posture.GridColor
import com.dalletec.presentation.commons.extensions.setMinProgress
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.databinding.BottomDialogGridBinding
import org.koin.android.ext.android.inject
import com.dalletec.business.service.PreferencesService

class GridBottomSheet : BottomSheetDialogFragment() {

    interface GridConfigListener {
        fun onConfigChanged(config: GridConfig)
    }

    private var listener: GridConfigListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity takes precedence over the parent fragment; if neither implements the
        // interface, edits are not reported.
        listener = (context as? GridConfigListener) ?: (parentFragment as? GridConfigListener)
    }

    private val gridStore: PreferencesService by inject()

    private var binding: BottomDialogGridBinding by nullOnDestroy()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return BottomDialogGridBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config = gridStore.getGridConfig()
        // This running copy is changed by all three callbacks, and starting from the stored config
        // keeps the untouched fields as saved.
        var gridConfig = config
        // The radio buttons are preset before the group listener is attached, so restoring the
        // saved color sends no notification.
        when (config.color) {
            GridColor.WHITE -> binding.whiteOption.isChecked = true
            GridColor.BLACK -> binding.blackOption.isChecked = true
        }
        // This local value tries the context cast again at view creation, in case onAttach found
        // no listener.
        val listener = listener ?: context as? GridConfigListener

        binding.seekBar.setMinProgress(5) { value ->
            binding.values.text = value.toString()
            // E.g. with a stored strokeSize of 2, moving the line count to 8 sends numberOfLines 8
            // with strokeSize 2.
            gridConfig = gridConfig.copy(numberOfLines = value)
            listener?.onConfigChanged(gridConfig)
        }

        binding.sbSize.setMinProgress(1) { value ->
            binding.tvSize.text = value.toString()
            gridConfig = gridConfig.copy(strokeSize = value)
            listener?.onConfigChanged(gridConfig)
        }

        // White unless only the black option is checked
        binding.colorRadioGroup.setOnCheckedChangeListener { _, _ ->
            gridConfig = gridConfig.copy(
                color = if (binding.whiteOption.isChecked || !binding.blackOption.isChecked) GridColor.WHITE else GridColor.BLACK
            )
            listener?.onConfigChanged(gridConfig)
        }

        binding.seekBar.progress = gridConfig.numberOfLines
        binding.sbSize.progress = gridConfig.strokeSize
    }
}
