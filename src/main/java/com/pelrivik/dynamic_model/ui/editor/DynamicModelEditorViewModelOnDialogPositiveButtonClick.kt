/*
 * Confirming the dialog saves the model, passing null and false.
 */
package com.pelrivik.dynamic_model.ui.editor

private suspend fun DynamicModelEditorViewModel.onDialogPositiveButtonClickSuspend() {
    saveModel(null, false)
}
