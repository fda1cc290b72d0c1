/*
 * Horizontal RecyclerView that turns option models into OptionItem rows sharing one lifecycle
 * owner and the current PlanConfig. setOptions rebuilds the items and attaches the adapter.
 * setPlanConfig can be called before or after setOptions, because it stores the config for future
 * items and also pushes it into existing ones.
 */
package com.dalletec.presentation.custom.views.options

import adapter.ItemAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalletec.domain.model.plans.PlanConfig

class BottomGroupOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
): RecyclerView(context, attrs, 0){

    private var planConfig: PlanConfig? = null
    private val adapter = ItemAdapter<OptionItem>()
    private var options: List<OptionItem> = emptyList()

    init {
        layoutManager = LinearLayoutManager(
            context, HORIZONTAL, false
        )
    }

    fun setPlanConfig (planConfig: PlanConfig) {
        this.planConfig = planConfig
        // map is used only for its side effect on each item. The following notify rebinds every
        // row, so lock state and counters are recomputed against the new plan.
        options.map { it.planConfig = planConfig }
        adapter.notifyDataSetChanged()
    }

    fun setOptions(
        owner: LifecycleOwner,
        items: List<OptionItem2>
    ){
        // Items capture planConfig as it is now. With null, an option that has a plan feature is
        // locked when its counter is 0 or null.
        options = items.map {
            OptionItem(
                owner = owner,
                option = it,
                planConfig = planConfig
            )
        }
        adapter.run {
            clear()
            addAll(options)
        }
        setAdapter(adapter)
    }
}
