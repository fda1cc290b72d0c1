/*
 * Passes the exported image's file and MIME type to the activity's navigation, which navigates to
 * the result with code 578.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.presentation.viewmodel.EditorViewModel

class ExportResultHandler(private val activity: DynamicModelEditorActivity) : (EditorViewModel.ExportedImage) -> Unit {
    override fun invoke(it: EditorViewModel.ExportedImage) {
        activity.navigation.value.navigateToResult(
            resultCode = 578,
            file = it.file,
            mimeType = it.mimeType,
        )
    }
}
