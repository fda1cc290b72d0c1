package viewbinding

import android.view.View
import androidx.lifecycle.Observer
import binding.ViewBinder

// Mode 0 toggles visibility; any other mode toggles the enabled state.
class VisibilityBinder(
    val owner: ViewBinder<*>, val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The value must be a non-null Boolean; hidden views use GONE and take no layout space.
        if (mode != 0) {
            (owner.view as View).isEnabled = value as Boolean
        } else {
            (owner.view as View).visibility = if (value as Boolean) View.VISIBLE else View.GONE
        }
    }
}
