/*
 * Builds one row of the More list: createBinding finds the row's child views by hand and puts them
 * into a TwoPanelBinding, and bind fills that binding from the model, isLastItem and a click
 * listener given this item.
 */
package app.more.items

import android.content.Context
import android.view.View
import android.widget.TextView
import menu.MoreItemModel

import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout

import adapter.Item
import app.binding.TwoPanelBinding

import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.lateral_options.OptionClickListener

class MoreItem(
    val model: MoreItemModel,
    val isLastItem: Boolean
) : Item<TwoPanelBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.item_more
    }

    override fun createBinding(view: View): TwoPanelBinding {
        // Looks up each child view; a missing one fails with its resource name
        var id = R.id.bottomLine
        val bottomLine = ViewBindings.findChildViewById<View>(view, R.id.bottomLine)
        if (bottomLine != null) {
            id = R.id.bottomLineFull
            val bottomLineFull = ViewBindings.findChildViewById<View>(view, R.id.bottomLineFull)
            if (bottomLineFull != null) {
                // The root is cast before tvFeature is looked up, so a root that is not a
                // ConstraintLayout fails with a cast error instead.
                val layout = view as ConstraintLayout
                id = R.id.tvFeature
                val tvFeature = ViewBindings.findChildViewById<View>(view, R.id.tvFeature) as TextView?
                if (tvFeature != null) {
                    return TwoPanelBinding(layout, bottomLine, bottomLineFull, layout, tvFeature)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(binding: TwoPanelBinding, position: Int) {
        val context: Context = binding.root.context
        // The two lines get opposite flags, so the last row shows only bottomLineFull and every
        // other row shows only bottomLine.
        binding.bottomLine.setVisible(!isLastItem)
        binding.bottomLineFull.setVisible(isLastItem)
        binding.tvFeature.text = context.getString(model.titleRes)
        binding.tvFeature.setTextColor(androidx.core.content.ContextCompat.getColor(context, model.colorRes))
        binding.panel.setOnClickListener(OptionClickListener(this))
    }
}
