/*
 * Open list item for a showable option button. bind keeps the view binding, gives the layout the
 * option as listener and this item as model, and applies the same plan lock as the other items. It
 * wires a short click through ViewClickListener. When the option has an onClick, it also wires a
 * long click through DynamicModelEditorLongClickListener.
 */
package com.dalletec.presentation.custom.views.lateral_options

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import androidx.lifecycle.LifecycleOwner
import android.view.View
import app.binding.AbstractOptionBinding
import app.binding.LateralLockedBinding
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import adapter.Item
import com.pelrivik.dynamic_model.ui.editor.DynamicModelEditorLongClickListener
import app.presentation.options.LateralOptionClickListener
import com.dalletec.domain.model.plans.PlanConfig

open class ButtonOptionItem(
    open val option: LateralOption.ShowableOption,
    var planConfig: PlanConfig?,
    val lifecycleOwner: LifecycleOwner?
) : Item<AbstractOptionBinding>() {

    override fun bind(viewBinding: AbstractOptionBinding, position: Int) {
        // Stored so the binding field refers to the view most recently bound by this item.
        binding = viewBinding
        viewBinding.root.tag = option.label

        viewBinding.optionListener = option
        viewBinding.item = this
        viewBinding.lifecycleOwner = this@ButtonOptionItem.lifecycleOwner

        var show = true
        if (option.planItem != null && planConfig != null) {
            show = planConfig?.features?.contains(option.planItem) ?: true
        }
        viewBinding.locked.setVisible(!show)
        viewBinding.locked2.setVisible(!show)
        val context = viewBinding.root.context
        if (!show) viewBinding.locked.setOnClickListener(
            LateralOptionClickListener(
                context,
                5
            )
        )
        viewBinding.actionButton.setOnClickListener(ViewClickListener(this))
        // The option's onClick becomes the long-click action; with no onClick, no long-click
        // listener is set here.
        val onLongClickListener: (() -> Unit)? = option.onClick
        if (onLongClickListener != null) {
            viewBinding.actionButton.setOnLongClickListener(
                DynamicModelEditorLongClickListener(
                    onLongClickListener
                )
            )
        }
    }

    /**
     * Null until bind first runs; open so subclasses can override it.
     */
    open var binding: AbstractOptionBinding? = null

    override fun getLayoutId(): Int = R.layout.item_button_option

    override fun createBinding(view: View): AbstractOptionBinding = LateralLockedBinding(null, view)

    companion object {
        // Read by LateralOptionClickListener before it opens the plans screen.
        const val defaultFlag = 0
    }
}
