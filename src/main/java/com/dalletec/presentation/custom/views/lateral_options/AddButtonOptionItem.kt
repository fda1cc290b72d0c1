/*
 * List item that binds an add-button option into a data-bound layout. bind gives the layout the
 * option as its listener and this item as its model. It then checks the plan config and passes the
 * result to the lock views. The action button's clicks always go to a ViewClickListener wrapping
 * this item.
 */
package com.dalletec.presentation.custom.views.lateral_options

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import app.binding.AddButtonOptionBinding
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.addSources
import adapter.Item
import app.presentation.options.LateralOptionClickListener
import com.dalletec.domain.model.plans.PlanConfig

class AddButtonOptionItem(
    val option: LateralOption.AddButtonOption,
    var planConfig: PlanConfig?,
    val lifecycleOwner: LifecycleOwner?,
) : Item<AddButtonOptionBinding>() {
    val tintColor: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSources(null!!, null!!) {
            throw NullPointerException()
        }
    }

    override fun bind(viewBinding: AddButtonOptionBinding, position: Int) {
        viewBinding.root.tag = option.label
        viewBinding.optionListener = option
        viewBinding.item = this
        viewBinding.lifecycleOwner = this@AddButtonOptionItem.lifecycleOwner

        // show stays true unless both planItem and planConfig are set. In that case it becomes
        // whether features contains planItem, and a null features list also counts as true.
        // Example: planItem set and missing from features gives show false, so both lock views get
        // true.
        var show = true
        if (option.planItem != null && planConfig != null) {
            show = planConfig?.features?.contains(option.planItem) ?: true
        }
        viewBinding.locked.setVisible(!show)
        viewBinding.locked2.setVisible(!show)
        val context = viewBinding.root.context
        if (!show) viewBinding.locked.setOnClickListener(LateralOptionClickListener(context, 3))
        viewBinding.actionButton.setOnClickListener(ViewClickListener(this))
    }

    override fun getLayoutId(): Int = R.layout.item_add_button_option

    companion object {
        // Read by LateralOptionClickListener before it opens the plans screen.
        const val defaultFlag = 0
    }
}
