/*
 * Starts frame mapping for the emitted Int list and hands over a callback that delivers the
 * resulting files to the view model.
 */
package com.pelrivik.dynamic_model.ui.editor

internal class StartMapFramesObserver(private val activity: DynamicModelEditorActivity) :
    (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) {
        activity.playerManager.startMapFrames(it, FinishMapFramesFilesCallback(activity.viewModel))
    }
}
