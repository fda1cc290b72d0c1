/*
 * Gives the form code typed access to the layout's input field, and hands back the layout root
 * wherever a ViewBinding is expected.
 */
package eg

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalletec.presentation.custom.views.ExtendedEditTextView

/** View binding of item_field_input: one input of a partnership's form. */
class FieldInputBinding(private val rootView: ConstraintLayout, val eeInput: ExtendedEditTextView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
