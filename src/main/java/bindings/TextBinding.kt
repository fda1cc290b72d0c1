package bindings

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import binding.ViewBinder

/** Ties a text view to LiveData values for the lifetime of the owner. */
class TextBinding(lifecycleOwner: LifecycleOwner, view: TextView) : ViewBinder<TextView>(lifecycleOwner, view)
