package com.pelrivik.dynamic_model.ui.editor

import navigation.ListUtils
import java.io.File

class VideoFileHandler(private val activity: DynamicModelEditorActivity) : (File) -> Unit {
    override fun invoke(it: File) {
        ListUtils.openFile(activity, it, "video/*")
    }
}
