/*
 * Shows one result header row: bind copies the wrapped header's title into the row's only text
 * view, and createBinding builds the binding by hand from the inflated layout view.
 */
package com.pelrivik.dynamic_model.ui.result

import adapter.Item
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.ItemDynamicResultTitleBinding
import com.dalletec.posture.R
import chart.ChartHeaderItem as TitleResult

class DynamicResultTitleItem(private val result: TitleResult) : Item<ItemDynamicResultTitleBinding>(){

    override fun getLayoutId(): Int = R.layout.item_dynamic_result_title

    override fun bind(viewBinding: ItemDynamicResultTitleBinding, position: Int) = viewBinding.run {
        tvTitle.text = result.title
    }

    override fun createBinding(view: View): ItemDynamicResultTitleBinding {
        // A missing tvTitle fails at once with its resource name, and the cast below throws if the
        // layout root is not a ConstraintLayout.
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvTitle))
            )
        return ItemDynamicResultTitleBinding(view as ConstraintLayout, tvTitle)
    }
}
