/*
 * inflate builds the dialog layout without a parent and looks each child up by id.
 */
package app.ui.bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.AppButton
import com.dalletec.presentation.custom.views.CustomToolbar
import com.dalletec.presentation.custom.views.LoadingView

/**
 * Views of dialog_dynamic_result: the results of the marked frames under a toolbar, a warning while
 * there are none, and the report button.
 */
class DialogDynamicResultBinding(
    private val rootView: ConstraintLayout,
    val toolbar: CustomToolbar,
    val tvWarning: TextView,
    val resultList: RecyclerView,
    val lvLoading: LoadingView,
    val generateBtn: AppButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogDynamicResultBinding {
            // A null parent with attachToRoot false returns the layout's root unattached, and that
            // root's XML layout parameters are not applied.
            val view = inflater.inflate(R.layout.dialog_dynamic_result, null, false)
            // The root must be a ConstraintLayout or the cast throws; requireViewById throws
            // IllegalArgumentException when an id is absent, so a layout missing a view fails here
            // at once.
            return DialogDynamicResultBinding(
                view as ConstraintLayout,
                view.requireViewById(R.id.toolbar),
                view.requireViewById(R.id.tvWarning),
                view.requireViewById(R.id.resultList),
                view.requireViewById(R.id.lvLoading),
                view.requireViewById(R.id.generateBtn),
            )
        }
    }
}
