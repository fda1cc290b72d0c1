/*
 * A card row for one DynamicAnalysis: bind hands the analysis to the card binding and routes
 * clicks on the card view to onClick, which the owner supplies.
 */
package com.pelrivik.dynamic_model.ui.select_analytics_method

import adapter.Item
import dynamic.DynamicAnalysis
import android.view.View
import app.ui.bindings.AbstractCardBinding
import com.dalletec.posture.R

class DynamicAnalysisMethodItem(
    private val info : DynamicAnalysis,
    val onClick: () -> Unit
) : Item<AbstractCardBinding>() {

    override fun getLayoutId(): Int = R.layout.item_dynamic_analitycs_method

    override fun bind(viewBinding: AbstractCardBinding, position: Int) = viewBinding.run {
        bindItem(info)
        // container is this file's alias for cardView.
        container.setOnClickListener{onClick()}
    }

    companion object{
        const val STABLE_ID = 0
    }

}

// The card itself takes the item's clicks.
private val AbstractCardBinding.container: View get() = cardView
