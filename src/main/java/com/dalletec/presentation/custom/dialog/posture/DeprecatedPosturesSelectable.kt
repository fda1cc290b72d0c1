package com.dalletec.presentation.custom.dialog.posture

import androidx.lifecycle.MediatorLiveData

/** Loads the deprecated postures into [target] when [selected] is set. */
internal class DeprecatedPosturesSelectable(
    private val selected: Boolean,
    private val target: MediatorLiveData<List<SelectablePostureModel>>,
    private val model: PostureModelViewModel,
) {

    suspend operator fun invoke() {
        // When not selected, nothing is fetched and target keeps its previous value.
        if (!selected) return
        target.value = model.fetchDeprecatedItems()
    }
}
