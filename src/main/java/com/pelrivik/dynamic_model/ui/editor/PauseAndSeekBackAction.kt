package com.pelrivik.dynamic_model.ui.editor

internal class PauseAndSeekBackAction(
    private val activity: DynamicModelEditorActivity
) : ((Unit) -> Unit) {
    override fun invoke(p1: Unit) {
        val manager = this.activity.playerManager
        manager.pauseAndNotify()
        // Step back one frame from the current playback position
        val newIndex = manager.toFrameIndex(manager.player.currentPosition) - 1
        // At the first frame this passes -1; seekTo receives the value without clamping.
        manager.seekTo(newIndex, true)
    }
}
