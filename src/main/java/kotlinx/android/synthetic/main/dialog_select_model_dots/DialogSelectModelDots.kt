package kotlinx.android.synthetic.main.dialog_select_model_dots

import androidx.fragment.app.Fragment
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.CustomToolbar

// The child views of dialog_select_model_dots, looked up by id under the fragment's view.

val Fragment.ctToolbar: CustomToolbar get() = requireView().requireViewById(R.id.ctToolbar)
