/*
 * Data binding for dialog_comparison_result. inflate finds each view once. Assigning viewModel
 * then wires the toolbar button to refresh() and, if a lifecycle owner is already set, observes
 * the two dates and the loading flag into their views. The ViewDataBinding hooks below all do
 * nothing, so the views change only through those observers.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.CustomToolbar
import com.pelrivik.comparison.ui.result.ComparisonResultViewModel

/**
 * Binding of dialog_comparison_result: the dates of both postures, the loading state of the result
 * list, and the toolbar's close button, which asks the view model to close the dialog. The view
 * model's LiveData is observed with the lifecycle owner set before the view model.
 */
class DialogComparisonResultBinding private constructor(
    root: View,
    val toolbar: CustomToolbar,
    val tvBeforeDate: TextView,
    val tvAfterDate: TextView,
    val pbLoading: ProgressBar,
    val rvResults: RecyclerView,
) : ViewDataBinding(null, root, 0) {

    var viewModel: ComparisonResultViewModel? = null
        set(value) {
            field = value
            // Assigning null leaves the earlier listener and observers in place. Only a non-null
            // view model is bound.
            value?.let(::bindViewModel)
        }

    private fun bindViewModel(viewModel: ComparisonResultViewModel) {
        toolbar.onBackButtonClick = View.OnClickListener { viewModel.refresh() }
        // Returning here still leaves the click listener set. Only the viewModel setter calls this
        // method, so a lifecycle owner set later takes effect only when the view model is assigned
        // again.
        val owner = lifecycleOwner ?: return
        viewModel.getBeforeDate().observe(owner) { tvBeforeDate.text = it }
        viewModel.getAfterDate().observe(owner) { tvAfterDate.text = it }
        // Only true shows the bar. False or null hides it with GONE.
        viewModel.isLoading.observe(owner) { pbLoading.visibility = if (it == true) View.VISIBLE else View.GONE }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogComparisonResultBinding {
            val view = inflater.inflate(R.layout.dialog_comparison_result, parent, attachToParent)
            return DialogComparisonResultBinding(
                view, view.requireViewById(R.id.toolbar), view.requireViewById(R.id.tvBeforeDate),
                view.requireViewById(R.id.tvAfterDate), view.requireViewById(R.id.pbLoading), view.requireViewById(R.id.rvResults),
            )
        }
    }
}
