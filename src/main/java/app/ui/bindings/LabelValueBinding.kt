package app.ui.bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R

/**
 * Views of item_dynamic_label_value_result: an optional index, a label and its value.
 */
class LabelValueBinding(
    private val rootView: LinearLayout,
    val tvIndex: TextView,
    val tvLabel: TextView,
    val tvValue: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = LabelValueBinding(
            view as LinearLayout,
            view.requireViewById(R.id.tvIndex),
            view.requireViewById(R.id.tvLabel),
            view.requireViewById(R.id.tvValue),
        )
    }
}
