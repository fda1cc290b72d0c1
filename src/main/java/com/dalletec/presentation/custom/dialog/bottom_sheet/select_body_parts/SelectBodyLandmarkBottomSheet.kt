/*
 * Shows a bottom sheet that lists body-part options taken from its navigation arguments and
 * reports a tapped option, together with the chosen color and radio-button settings, to
 * landmarkListener before closing. onCreateView builds the binding by hand from the inflated
 * layout. onViewCreated then wires the back button, the frame-type toggle, the item list and the
 * initial color. The caller must set landmarkListener before the user taps. If it is null, a tap
 * only dismisses the sheet and the choice is dropped.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.domain.pose.PoseNetFrame
import com.dalletec.domain.pose.PoseNetMode
import com.dalletec.posture.R
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.commons.extensions.setupOnShowListener
import com.dalletec.presentation.custom.views.setOnBackButtonClick
import com.dalletec.presentation.databinding.BottomSheetSelectBodyPartBinding
import adapter.ItemAdapter

class SelectBodyLandmarkBottomSheet : BottomSheetDialogFragment() {
    private val navArgs: SelectBodyLandmarkBottomSheetArgs by navArgs()

    private var binding: BottomSheetSelectBodyPartBinding by nullOnDestroy()

    /**
     * Not saved with the fragment state, so it has to be set again whenever the sheet is
     * recreated.
     */
    var landmarkListener: OnLandmarkSelectedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no parent passed, layout attributes on the layout's root are not resolved against
        // the container.
        val root = inflater.inflate(R.layout.bottom_sheet_select_body_part, null, false)

        // Looks up a child of the inflated layout and fails on the first one that is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Arguments are positional, so their order must match the binding constructor's
        // parameters, and the inflated root must be a LinearLayoutCompat or the cast throws.
        binding = BottomSheetSelectBodyPartBinding(
            root as LinearLayoutCompat,
            findRequired(R.id.csSelection),
            findRequired(R.id.rbAccurate),
            findRequired(R.id.rbAnyFrames),
            findRequired(R.id.rbNormal),
            findRequired(R.id.rbOneFrame),
            findRequired(R.id.rgMode),
            findRequired(R.id.rgType),
            findRequired(R.id.rvItems),
            findRequired(R.id.toolbar),
            findRequired(R.id.tvColor),
            findRequired(R.id.tvDescription),
            findRequired(R.id.tvFrames),
            findRequired(R.id.tvModes),
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupOnShowListener()
        binding.toolbar.setOnBackButtonClick { dismiss() }
        // Mode choices are enabled only while "any frames" is checked. Their checked state is left
        // as it is, so a disabled rbNormal still decides the mode sent on tap. The listener runs
        // only on changes, so the first enabled state comes from the layout.
        binding.rgType.setOnCheckedChangeListener { _, checkedId ->
            val isModeEnabled = checkedId == binding.rbAnyFrames.id
            listOf(
                binding.tvModes,
                binding.rbNormal,
                binding.rbAccurate,
            ).forEach { it.isEnabled = isModeEnabled }
        }
        // Each option shows its name, but its key is what gets turned into the AngleType.
        val items = navArgs.params.optionsKey.map { optionKey ->
            BodyPartItem(optionKey.name) {
                // All values are read at tap time. Any state other than rbNormal checked,
                // including neither button checked, gives ACCURATE. Likewise, anything but
                // rbOneFrame gives ALL_FRAMES.
                landmarkListener?.onLandmarkSelected(
                    type = AngleType.fromName(optionKey.key),
                    colorSelection = binding.csSelection.colorSelected,
                    mode = if (binding.rbNormal.isChecked) PoseNetMode.NORMAL else PoseNetMode.ACCURATE,
                    frame = if (binding.rbOneFrame.isChecked) PoseNetFrame.ONE_FRAME else PoseNetFrame.ALL_FRAMES,
                )
                dismiss()
            }
        }
        val adapter = ItemAdapter<BodyPartItem>()
        adapter.update(items)
        binding.rvItems.adapter = adapter
        // Applies the color passed in through the arguments as the picker's starting selection.
        binding.csSelection.colorSelected = navArgs.params.colorSelected
    }

    /**
     * Receives one selection per tap: the angle type of the tapped option, the picker's current
     * color, and the mode and frame settings.
     */
    interface OnLandmarkSelectedListener {
        fun onLandmarkSelected(
            type: AngleType,
            colorSelection: ColorSelection,
            mode: PoseNetMode,
            frame: PoseNetFrame,
        )
    }

    companion object
}
