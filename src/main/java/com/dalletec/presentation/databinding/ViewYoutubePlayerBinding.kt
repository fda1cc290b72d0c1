/*
 * Binds the player layout in one of two ways. inflate builds the layout and passes it to bind, and
 * only bind looks up the player and the loader, so both paths find the views the same way.
 */
package com.dalletec.presentation.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Views of view_youtube_player: the player and the loader shown over it until playback starts.
 */
class ViewYoutubePlayerBinding(
    private val rootView: View,
    val ypvPlayer: YouTubePlayerView,
    val pvLoading: ProgressBar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): ViewYoutubePlayerBinding =
            bind(inflater.inflate(R.layout.view_youtube_player, parent, false))

        /**
         * bind also works on a layout inflated elsewhere, as long as it contains both ids; a
         * missing id throws through !!.
         */
        @JvmStatic
        fun bind(view: View) = ViewYoutubePlayerBinding(
            view,
            view.findViewById(R.id.ypvPlayer)!!,
            view.findViewById(R.id.pvLoading)!!,
        )
    }
}
