package com.pelrivik.dynamic_model.ui.editor

import playback.PlaybackParams

class PlaybackSpeedHandler(private val activity: DynamicModelEditorActivity) : (Double) -> Unit {
    override fun invoke(it: Double) {
        // Applies the new speed to the player, keeping the pitch at 1
        with(activity.playerManager.player) {
            val params = PlaybackParams(it.toFloat(), 1.0f)
            m0()
            // Nothing is sent when the new params equal the current ones, so repeating the same
            // speed changes nothing.
            if (resultreceiver.D.playbackParams != params) {
                val params2 = resultreceiver.D.copyWithPlaybackParams(params)
                d.w++
                d.h.y.obtainMessage(4, params).sendToTarget()
                d.o0(params2, 0, 1, false, false, 5, -9223372036854775807L, -1)
            }
        }
    }
}
