/*
 * Binds the share-image dialog in one pass. inflate builds the layout without a parent and looks
 * up every view under its root, including the logo, which it wraps in its own LogoBinding. The
 * nesting of the zoomable view, container, image container and image comes from the layout; the
 * binding only keeps references to those views.
 */
package com.dalletec.presentation.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.CustomToolbar
import com.dalletec.presentation.custom.views.ZoomableView

/**
 * Views of dialog_share_image: the zoomable picture to share (the screen's image with the logo
 * over it), the toolbar and the row of share options.
 */
class DialogShareImageBinding(
    private val rootView: LinearLayout,
    val toolbar: CustomToolbar,
    val zoomableView: ZoomableView,
    val container: ConstraintLayout,
    val imageContainer: View,
    val image: ImageView,
    val includeLogo: LogoBinding,
    val optionsList: LinearLayout,
) : ViewBinding {

    /**
     * The root is returned with its own LinearLayout type, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    /** The logo drawn over the shared picture. */
    class LogoBinding(val logoView: ImageView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogShareImageBinding {
            // The cast throws if the layout's root is not a LinearLayout. With no parent, the
            // root's layout attributes are dropped.
            val root = inflater.inflate(R.layout.dialog_share_image, null, false) as LinearLayout
            // The logo is looked up under the same root as the other views, so its id must be
            // unique in the whole dialog layout for the right view to be found. Any missing id
            // throws at once.
            return DialogShareImageBinding(
                root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.zoomableView),
                root.requireViewById(R.id.container), root.requireViewById(R.id.imageContainer),
                root.requireViewById(R.id.image), LogoBinding(root.requireViewById(R.id.logoView)),
                root.requireViewById(R.id.optionsList),
            )
        }
    }
}
