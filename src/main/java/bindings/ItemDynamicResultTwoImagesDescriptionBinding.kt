/*
 * Stores the views of a result row showing two framed images, an icon, a title and a description,
 * with the first frame's image inside a ZoomableView container. Only the constructor fills the
 * fields, and getRoot returns the ConstraintLayout root unchanged.
 */
package bindings

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalletec.presentation.custom.views.ZoomableView

/**
 * Views of item_dynamic_result_two_images_description: the analysed frame (zoomable) beside its
 * reference image, with a title and a description.
 */
class ItemDynamicResultTwoImagesDescriptionBinding(
    private val rootView: ConstraintLayout,
    val includeFrame1: CardView,
    val includeFrame1Image: AppCompatImageView,
    val includeFrame1ZvContainer: ZoomableView,
    val includeFrame2: CardView,
    val includeFrame2Image: AppCompatImageView,
    val ivIcon: AppCompatImageView,
    val tvDescription: TextView,
    val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
