/*
 * Vertical RecyclerView that turns a list of lateral options into list items and shows them
 * through one ItemAdapter. The adapter is attached only in setOptions (or bindOptions), so nothing
 * is shown before one of them is called.
 */
package com.dalletec.presentation.custom.views.lateral_options

import adapter.Item
import adapter.ItemAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalletec.domain.model.plans.PlanConfig

class LateralGroupOptionsView(context: Context, attrs: AttributeSet?): RecyclerView(context, attrs, 0) {
    val itemAdapter = ItemAdapter<Item<*>>()
    init {
        // Vertical and not reversed, so options appear top to bottom in list order.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun setOptions(list: List<LateralOption>, planConfig: PlanConfig, lifecycleOwner: LifecycleOwner) {
        val mutableList = list.map {
            // SelectableOption must be tested before ShowableOption because it is a subclass; in
            // the reverse order, selectable options would become plain ButtonOptionItems.
            when(it) {
                is LateralOption.SelectableOption -> LateralOptionItem(it, lifecycleOwner)
                is LateralOption.ShowableOption -> ButtonOptionItem(it, planConfig, lifecycleOwner)
                is LateralOption.AddButtonOption -> AddButtonOptionItem(it, planConfig, lifecycleOwner)
                is LateralOption.AddButtonWithOptionsOption -> AddButtonWithOptionsOptionItem(it, planConfig, lifecycleOwner)
                is LateralOption.SpacerOption -> RadioButtonOptionItem(it, lifecycleOwner)
                is LateralOption.ColorOption -> ColorSelectionOptionItem(it, lifecycleOwner)
            }
        }
        // Clearing first makes the adapter hold exactly the new list; an empty list leaves it
        // empty.
        itemAdapter.apply {
            clear()
            addAll(mutableList)
        }
        adapter = itemAdapter
    }

    /**
     * The editors' name for setOptions.
     */
    fun bindOptions(list: List<LateralOption>, planConfig: PlanConfig, lifecycleOwner: LifecycleOwner) =
        setOptions(list, planConfig, lifecycleOwner)
}
