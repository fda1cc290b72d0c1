/*
 * Ends frame mapping on the view model by setting both its flags to false and storing the received
 * files.
 */
package com.pelrivik.dynamic_model.ui.editor

import java.io.File

internal class FinishMapFramesFilesCallback(private val receiver: DynamicModelEditorViewModel) :
    (Map<Int, File>) -> Unit {
    override fun invoke(p1: Map<Int, File>) {
        receiver.loadingFlag.value = false
        receiver.mapFramesFlag.value = false
        // Clearing first means no file from an earlier run survives.
        receiver.exportFiles.clear()
        receiver.exportFiles.putAll(p1)
    }
}
