/*
 * Getters for the image preview, grid and vertical line under a view; each one calls
 * requireViewById, which walks the subtree on every access and throws IllegalArgumentException
 * when no view has that id.
 */
package kotlinx.android.synthetic.main.view_image_dot_mapping.view

import android.view.View
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.FitHeightImageView
import com.dalletec.presentation.custom.views.GridView
import com.dalletec.presentation.custom.views.VerticalLineView

// The child views of view_image_dot_mapping, looked up by id under the view that holds the layout.

val View.imagePreview: FitHeightImageView get() = requireViewById<FitHeightImageView>(R.id.imagePreview)

val View.gridView: GridView get() = requireViewById<GridView>(R.id.gridView)

val View.verticalLineView: VerticalLineView get() = requireViewById<VerticalLineView>(R.id.verticalLineView)
