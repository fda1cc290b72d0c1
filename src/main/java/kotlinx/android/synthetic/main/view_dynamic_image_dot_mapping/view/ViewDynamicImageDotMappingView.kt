/*
 * Getters for the video player and the dot-mapping view; each call searches the subtree again and
 * throws when no view with the id exists.
 */
package kotlinx.android.synthetic.main.view_dynamic_image_dot_mapping.view

import android.view.View
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView
import com.google.android.exoplayer2.ui.PlayerView

// The child views of view_dynamic_image_dot_mapping, looked up by id under the view that holds the layout.

val View.exoPlayer: PlayerView get() = requireViewById<PlayerView>(R.id.exoPlayer)

val View.imageDotMappingView: ImageDotMappingView get() = requireViewById<ImageDotMappingView>(R.id.imageDotMappingView)
