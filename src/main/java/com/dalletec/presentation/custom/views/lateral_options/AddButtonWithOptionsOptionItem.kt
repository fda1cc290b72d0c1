/*
 * List item for an add-button option that carries sub-options, bound into a frame card. bind tags
 * the root with the label, routes tintColor into the option button's tint through a
 * lifecycle-bound observer, clears the button image and applies the plan lock. createBinding
 * builds the card binding by hand from four child views, and the layout must contain all of them.
 */
package com.dalletec.presentation.custom.views.lateral_options

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.binding.FrameCardBinding
import com.dalletec.presentation.createViewBinder
import com.dalletec.login_feature.setTintColor
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.addSources
import app.presentation.options.LateralOptionClickListener
import com.dalletec.domain.model.plans.PlanConfig
import adapter.Item

class AddButtonWithOptionsOptionItem(
    val option: LateralOption.AddButtonWithOptionsOption,
    var planConfig: PlanConfig?,
    val lifecycleOwner: LifecycleOwner?,
) : Item<FrameCardBinding>() {
    val tintColor: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSources(null!!, null!!) {
            throw NullPointerException()
        }
    }

    override fun bind(viewBinding: FrameCardBinding, position: Int) {
        viewBinding.root.tag = option.label
        // Each color emitted by tintColor is applied to the binder's view with setTintColor, and
        // the observation is tied to the binder's lifecycle owner.
        val tintBinder = viewBinding.optionBtn.createViewBinder(lifecycleOwner as LifecycleOwner)
        tintColor.observe(tintBinder.lifecycleOwner) { tintBinder.view.setTintColor(it) }

        // Resource id 0 sets no drawable, so the button shows no image at this point.
        viewBinding.optionBtn.setImageResource(0)

        // Same plan check as the other option items: the entry is locked only when planItem and
        // planConfig are both set and features lacks planItem.
        var show = true
        if (option.planItem != null && planConfig != null) {
            show = planConfig?.features?.contains(option.planItem) ?: true
        }
        viewBinding.locked.setVisible(!show)
        viewBinding.locked2.setVisible(!show)
        val context = viewBinding.root.context
        if (!show) viewBinding.locked.setOnClickListener(LateralOptionClickListener(context, 4))
        throw NullPointerException()
    }

    // Looks up the item's child views, failing on the first one that is missing.
    override fun createBinding(view: View): FrameCardBinding {
        // id always holds the view currently being looked up, so the failure message names the
        // first missing one. For example, with locked found and locked2 absent, id is R.id.locked2
        // when the lookups stop.
        var id = R.id.locked
        val locked = ViewBindings.findChildViewById<View>(view, R.id.locked) as FrameLayout?
        if (locked != null) {
            id = R.id.locked2
            val locked2 = ViewBindings.findChildViewById<View>(view, R.id.locked2) as ImageView?
            if (locked2 != null) {
                id = R.id.optionBtn
                val optionBtn = ViewBindings.findChildViewById<View>(view, R.id.optionBtn) as ImageButton?
                if (optionBtn != null) {
                    id = R.id.optionText
                    val optionText = ViewBindings.findChildViewById<View>(view, R.id.optionText) as TextView?
                    if (optionText != null) {
                        return FrameCardBinding(view as FrameLayout, locked, locked2, optionBtn, optionText)
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of that id for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getLayoutId(): Int = R.layout.item_add_button_option_with_options

    companion object {
        // Read by LateralOptionClickListener before it opens the plans screen.
        const val defaultFlag = 0
    }
}
