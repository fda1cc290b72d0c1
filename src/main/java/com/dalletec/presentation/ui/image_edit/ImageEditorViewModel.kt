/*
 * Holds the editor's state: the constructor's file and zoom config are each exposed as LiveData
 * emitting once, plus a Unit event stream that the dialog writes on save and observes to close.
 */
package com.dalletec.presentation.ui.image_edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dalletec.domain.model.zoom.ZoomConfig
import java.io.File
import events.Event

class ImageEditorViewModel(imageFile: File, zoomConfig: ZoomConfig) : ViewModel() {

    val imageFile: LiveData<File> = liveData { emit(imageFile) }

    val zoomConfig: LiveData<ZoomConfig> = liveData { emit(zoomConfig) }

    val mutableEvents: MutableLiveData<Event<Unit>> = MutableLiveData()

    val events: LiveData<Event<Unit>> = mutableEvents

}
