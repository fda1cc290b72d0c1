/*
 * Pauses playback, then moves one frame forward from the current position.
 */
package com.pelrivik.dynamic_model.ui.editor

internal class PauseAndStepObserver(private val activity: DynamicModelEditorActivity) :
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.playerManager.apply {
            pauseAndNotify()
            // Example: if toFrameIndex returns 4 for the position, seekTo gets 5.
            val nextIndex = toFrameIndex(player.currentPosition) + 1
            seekTo(nextIndex, true)
        }
    }
}
