/*
 * Seeks the activity's player to the given frame, widened to Long.
 */
package com.pelrivik.dynamic_model.ui.editor

class PlaybackFrameHandler(private val activity: DynamicModelEditorActivity) : (Int) -> Unit {
    override fun invoke(frame: Int) {
        activity.playerManager.seekToOrDefault(frame.toLong())
    }
}
