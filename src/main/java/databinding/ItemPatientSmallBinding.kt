/*
 * View binding for item_patient_small, built from a view that is already inflated.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R

/**
 * Views of item_patient_small: the face photo, the initials shown without one, the name and the
 * area that takes the click.
 */
class ItemPatientSmallBinding(
    private val rootView: View,
    val clickableArea: View,
    val imPhoto: ImageView,
    val tvFirstLetters: TextView,
    val tvPatientName: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each lookup throws if its id is missing from the view, so a mismatched layout fails when
         * the row is bound.
         */
        @JvmStatic
        fun bind(view: View): ItemPatientSmallBinding = ItemPatientSmallBinding(
            view,
            view.requireViewById(R.id.clickableArea),
            view.requireViewById(R.id.imPhoto),
            view.requireViewById(R.id.tvFirstLetters),
            view.requireViewById(R.id.tvPatientName),
        )
    }
}
