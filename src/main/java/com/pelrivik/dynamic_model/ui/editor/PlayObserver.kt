/*
 * Starts playback through the activity's player manager on each event.
 */
package com.pelrivik.dynamic_model.ui.editor

internal class PlayObserver(private val activity: DynamicModelEditorActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.playerManager.play()
    }
}
