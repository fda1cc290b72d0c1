package com.pelrivik.dynamic_model.ui.editor

import com.google.android.exoplayer2.PlaybackParameters

class PlaybackSpeedHandler(private val activity: DynamicModelEditorActivity) : (Double) -> Unit {
    override fun invoke(it: Double) {
        // Applies the new speed to the player, keeping the pitch at 1
        with(activity.playerManager.player) {
            val params = PlaybackParameters(it.toFloat(), 1.0f)
            // Nothing is sent when the new params equal the current ones, so repeating the same
            // speed changes nothing.
            setPlaybackParameters(params)
        }
    }
}
