/*
 * Embeds a YouTube player view, inflated from a view binding, into Compose and cues the given
 * video without starting it. On each update the player is initialized with a listener and
 * registered as an observer of the host lifecycle. If initialization throws, the new id is cued on
 * the player once it is ready. When the view leaves composition, it is removed as an observer and
 * released.
 */
package com.dalletec.presentation.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import android.view.LayoutInflater
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.dalletec.presentation.databinding.ViewYoutubePlayerBinding

@Composable
fun YoutubePlayer(
    modifier: Modifier = Modifier,
    lifecycle: Lifecycle,
    videoId: String,
) {
    // bind() rewraps the root that factory inflated, so update and onRelease work on the same view
    // hierarchy and nothing is inflated again.
    AndroidView(
        factory = { ViewYoutubePlayerBinding.inflate(LayoutInflater.from(it)).root },
        modifier = modifier.fillMaxWidth(),
        // Leaving composition while the host lifecycle lives: the player leaves it and is released.
        onRelease = { view -> ViewYoutubePlayerBinding.bind(view).ypvPlayer.let { lifecycle.removeObserver(it); it.release() } },
        update = { view -> ViewYoutubePlayerBinding.bind(view).run {
            kotlin.runCatching {
                val yt = ypvPlayer.apply {
                    val listener = object : AbstractYouTubePlayerListener() {
                        // This flag makes the hiding happen once: the first PLAYING state hides
                        // pvLoading, and any later PLAYING state skips it.
                        private var hideLoader: Boolean = false
                        override fun onStateChange(
                            youTubePlayer: YouTubePlayer,
                            state: PlayerState
                        ) {
                            if (state == PlayerConstants.PlayerState.PLAYING) {
                                if (!hideLoader) {
                                    hideLoader = true
                                    pvLoading.isVisible = false
                                }
                            }
                            if (state == PlayerConstants.PlayerState.ENDED) {
                                // Pausing on ENDED is the listener's only response to the end of a
                                // video; nothing is replayed or queued here.
                                youTubePlayer.pause()
                            }
                        }

                        override fun onReady(youTubePlayer: YouTubePlayer) {
                            // cueVideo loads the video at 0 seconds without playing it, so
                            // pvLoading stays visible until playback first reaches PLAYING.
                            youTubePlayer.cueVideo(videoId, 0f)
                        }
                    }
                    val playerOptions = IFramePlayerOptions.default
                    // initialize runs inside runCatching, so any exception it throws goes to the
                    // onFailure branch and skips addObserver below.
                    initialize(listener, true, playerOptions)
                }
                // Registering the view as an observer lets it follow the host lifecycle's events,
                // and onRelease undoes this registration.
                lifecycle.addObserver(yt)
            }.onFailure {
                // An initialized player can't be initialized again, so a new video is cued on it.
                ypvPlayer.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                    // getYouTubePlayerWhenReady hands over the player only once it is ready, so
                    // the cue waits until the player can accept it.
                    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) = youTubePlayer.cueVideo(videoId, 0f)
                })
            }
        } })
}
