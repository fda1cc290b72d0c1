/*
 * Extension getters for the before and after images and their lock buttons; each access searches
 * the view's subtree again and throws when the id is absent, so call them on the view holding the
 * layout.
 */
package kotlinx.android.synthetic.main.view_compare_postures.view

import android.view.View
import android.widget.ImageButton
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView

// The child views of view_compare_postures, looked up by id under the view that holds the layout.

val View.beforeImage: ImageDotMappingView get() = requireViewById(R.id.beforeImage)

val View.afterImage: ImageDotMappingView get() = requireViewById(R.id.afterImage)

val View.lockBefore: ImageButton get() = requireViewById(R.id.lockBefore)

val View.lockAfter: ImageButton get() = requireViewById(R.id.lockAfter)
