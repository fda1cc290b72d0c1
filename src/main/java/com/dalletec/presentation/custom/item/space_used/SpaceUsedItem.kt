/*
 * Shows a space-usage card in a list adapter. bind fills the title and optional action button from
 * the SpaceUsedModel and subscribes the card to the state of a SpaceUsedViewModel taken from the
 * host fragment. Creating the item already creates that view model and registers it on the
 * fragment's lifecycle, and unbind drops the observers again.
 */
package com.dalletec.presentation.custom.item.space_used

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import adapter.Item
import adapter.ItemViewHolder
import app.model.ActionModel
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.binding.ProgressRangeCardBinding
import com.dalletec.posture.R
import com.dalletec.presentation.commons.HostFragmentProvider
import com.dalletec.presentation.custom.chart.ProgressRangeChartView
import sectionmodels.SpaceUsedModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SpaceUsedItem(
    val appContainer: HostFragmentProvider,
    val content: SpaceUsedModel,
    val onClick: (ActionModel) -> Unit,
) : Item<ProgressRangeCardBinding>() {
    val model: SpaceUsedModel get() = content
    val onDetailClick: (ActionModel) -> Unit get() = onClick

    /**
     * Resolved through Koin against the host fragment rather than the item; the init block reads
     * it, so it is created as soon as the item is.
     */
    val viewModel: SpaceUsedViewModel by lazy {
        appContainer.hostFragment.getViewModel<SpaceUsedViewModel>()
    }

    init {
        appContainer.hostFragment.lifecycle.addObserver(viewModel)
    }

    override fun unbind(viewHolder: ItemViewHolder<ProgressRangeCardBinding>) {
        super.unbind(viewHolder)
        // Removes every observer that appContainer owns on this state, including the one added in
        // bind, so a recycled holder stops receiving updates.
        viewModel.state.removeObservers(appContainer)
    }

    override fun getLayoutId(): Int = R.layout.item_space_used

    override fun bind(viewBinding: ProgressRangeCardBinding, position: Int) {
        viewModel.state.observe(appContainer, com.pelrivik.comparison.ui.compare.ObserverDispatcher(viewBinding, this))

        with(viewBinding) {
            valueLabel.text = content.title

            positiveBtn.setOnClickListener(ViewClickListener(this@SpaceUsedItem))
            // With no action the button is hidden and its text is set to null.
            positiveBtn.visibility = if (content.action != null) View.VISIBLE else View.GONE
            positiveBtn.text = content.action?.name
        }
    }

    override fun createBinding(view: View): ProgressRangeCardBinding {
        // Look up every required child view; the id of the first missing one is reported
        var id = R.id.chart
        val chart = ViewBindings.findChildViewById<View>(view, id) as ProgressRangeChartView?
        if (chart != null) {
            id = R.id.firstTitle
            val firstTitle = ViewBindings.findChildViewById<View>(view, id) as TextView?
            if (firstTitle != null) {
                id = R.id.notSyncTitle
                val notSyncTitle = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (notSyncTitle != null) {
                    id = R.id.positiveBtn
                    val positiveBtn = ViewBindings.findChildViewById<View>(view, id) as Button?
                    if (positiveBtn != null) {
                        return ProgressRangeCardBinding(view as CardView, chart, firstTitle, notSyncTitle, positiveBtn)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
