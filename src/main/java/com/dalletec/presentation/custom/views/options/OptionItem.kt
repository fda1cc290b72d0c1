/*
 * Adapter item that renders one option model in an OptionView and keeps the two linked. bind
 * pushes label, icon, checked state and label colour into the view, observes the option's LiveData
 * with the item's owner, and applies plan gating. unbind removes those observers. The item is also
 * the view's EventsListener, so a locked tap opens PlansActivity and a counter tap goes to the
 * option's decrement callback.
 */
package com.dalletec.presentation.custom.views.options

import com.pelrivik.dynamic_model.ui.result.MultiActionClickListener
import adapter.Item
import adapter.ItemViewHolder
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R
import com.pelrivik.comparison.ui.compare.ObserverDispatcher
import com.dalletec.presentation.custom.views.lateral_options.LongClickListener
import com.dalletec.presentation.ui.plans.PlansActivity
import app.binding.OptionBinding
import com.dalletec.domain.model.plans.PlanConfig
import com.dalletec.login_feature.setVisible

class OptionItem(
    private val owner: LifecycleOwner,
    val option: OptionItem2,
    var planConfig: PlanConfig? = null,
    val onInteraction: () -> Unit = { }
): Item<ViewBinding>(),
   OptionView.EventsListener{

    // Saved from the view on each bind. onLockedClick does nothing until it is set.
    var context: Context? = null

    companion object {
        const val viewType = 0
    }

    override fun getLayoutId(): Int = R.layout.item_option_v2

    override fun unbind(holder: ItemViewHolder<ViewBinding>) {
        super.unbind(holder)
        option.apply {
            // removeObservers(owner) drops every observer this owner has on each LiveData, not
            // only the ones this item added.
            isSelected.removeObservers(owner)
            label?.removeObservers(owner)
            show?.removeObservers(owner)
        }
    }

    override fun bind(binding: ViewBinding, position: Int) {
        val optionView = (binding as OptionBinding).option
        optionView.run {
            this@OptionItem.context = context
            label = context.getString(option.labelRes)
            icon = option.iconDrawableRes
            // Sets the initial state at once, and a null LiveData value counts as unchecked.
            checked = option.isSelected.value == true

            labelColorRes = option.labelColorRes

            option.isSelected.observe(owner, ObserverDispatcher(
                this@OptionItem,
                optionView
            ))
            option.label?.observe(owner) { optionView.label = it }
            // show toggles the visibility of the whole row root, not just the OptionView.
            option.show?.observe(owner) { binding.root.setVisible(it) }

            // allowed changes only when the counter is 0 or null, or when there is no feature. For
            // example, with the feature missing from the plan and counter 3, the badge shows 3 and
            // allowed is left as it was. With counter 0, allowed becomes false and the lock
            // overlay shows.
            val feature = option.planFeature
            if (feature != null) {
                val contains = planConfig?.features?.contains(feature) ?: false

                if (!contains)
                    counter = option.counter

                if (option.counter == 0 || option.counter == null)
                    allowed = contains
            } else {
                allowed = true
            }

            setOnClickListener(MultiActionClickListener(
                this@OptionItem,
                optionView
            ))
            // OptionView wraps this listener once more in a kind 2 LongClickListener. That wrapper
            // checks allowed before the callback and onInteraction run.
            option.onLongClick?.let { setOnLongClickListener(LongClickListener(it, this@OptionItem)) }

            // Set last, so the lock and counter events go to this item.
            eventsListener = this@OptionItem
        }
    }

    // Builds the binding of item_option_v2 from the inflated view
    override fun createBinding(view: View): ViewBinding {
        val layout = view as FrameLayout
        // Throws if the layout has no optionView child. The FrameLayout root fills the first two
        // OptionBinding arguments.
        val optionView = ViewBindings.findChildViewById<View>(view, R.id.optionView) as OptionView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.optionView)
            )
        return OptionBinding(layout, layout, optionView)
    }

    // A counter tap passes the counter value to the option's decrement callback, if one is set.
    override fun onCounterClicked(counter: Int) {
        option.onDecrementCounter?.run { invoke(counter) }
    }
    // A tap on a locked option opens PlansActivity, using the context saved in bind.
    override fun onLockedClick() {
        context?.run {
            startActivity(
                Intent(
                    this,
                    PlansActivity::class.java
                )
            )
        }
    }
}
