/*
 * Pauses the activity's player manager on every event and ignores the Unit value.
 */
package com.pelrivik.dynamic_model.ui.editor

internal class PauseObserver(private val activity: DynamicModelEditorActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.playerManager.pauseAndNotify()
    }
}
