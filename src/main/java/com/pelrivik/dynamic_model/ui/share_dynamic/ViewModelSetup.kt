/*
 * Wires ShareDynamicViewModel's derived values with observeForever. Each ShareDynamicObserver,
 * picked by its index, writes into its target LiveData whenever its source changes. The observers
 * are never removed here, so setUp should run once per view model; a second run registers a second
 * set.
 */
package com.pelrivik.dynamic_model.ui.share_dynamic

import androidx.lifecycle.MutableLiveData
import com.dalletec.presentation.commons.extensions.postUnit

/**
 * Chains the share view model's values: the GIF length gives its label, the frame on screen
 * whether it is picked, that the select-frame label, the picked frames whether a GIF can be made,
 * and that the option list. A drawn frame reloads the dialog's image.
 */
object ViewModelSetup {

    /**
     * Each target is widened to MutableLiveData<Any?> so that one observer class can write labels,
     * flags and lists; erasure makes the casts unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun setUp(viewModel: ShareDynamicViewModel) = with(viewModel) {
        // observeForever delivers a value that is already set at once, so the labels are filled in
        // during setUp.
        gifLength.observeForever(ShareDynamicObserver(gifLengthLabel as MutableLiveData<Any?>, this, 0))
        progress.observeForever(ShareDynamicObserver(isFrameSelected as MutableLiveData<Any?>, this, 1))
        isFrameSelected.observeForever(ShareDynamicObserver(selectFrameLabel as MutableLiveData<Any?>, this, 2))
        framesChanged.observeForever(ShareDynamicObserver(gifEnabled as MutableLiveData<Any?>, this, 3))
        gifEnabled.observeForever(ShareDynamicObserver(options as MutableLiveData<Any?>, this, 4))
        // Each drawn frame triggers one image reload in the dialog.
        dataSourceReady.observeForever { refreshImage.postUnit() }
    }
}
