package com.pelrivik.dynamic_model.ui.editor

import dynamic.DynamicAnalysisState

internal class UpdateAnalysisSelectionObserver(private val activity: DynamicModelEditorActivity) :
    (DynamicAnalysisState) -> Unit {
    override fun invoke(metadata: DynamicAnalysisState) {
        activity.viewModel.apply {
            // When this is null, the received metadata is stored and checked instead.
            val calculateAnalysisValue = calculateAnalysisValue(metadata)
            // Update in the viewmodel the new information calculated...
            val analysisMetadata = selectedAnalysis.value
            // With no selected analysis the update is dropped.
            if (analysisMetadata != null) {
                // A missing current frame is treated as frame 0.
                val frameIndex = currentFrameLive.value ?: 0
                // Obtains the current map of analysis for this frame
                val data =
                    analysisResults.value
                        .orEmpty()
                        .toMutableMap()

                // Copies are edited and then reassigned, so observers get a new map.
                val currentMap =
                    data[frameIndex]
                        .orEmpty()
                        .toMutableMap()

                // Verify if the new data is the default value.
                if (analysisMetadata.checkIsDefault(calculateAnalysisValue ?: metadata)) {
                    // Default values are not stored. E.g. if frame 3 held only this analysis,
                    // resetting it removes the frame 3 entry.
                    currentMap.remove(analysisMetadata.analysisId)
                    if (currentMap.isEmpty()) {
                        data.remove(frameIndex)
                    } else {
                        data[frameIndex] = currentMap
                    }
                } else {
                    // Updates the specific information
                    currentMap[analysisMetadata.analysisId] = calculateAnalysisValue ?: metadata
                    // Updates the map of analysis with metadata
                    data[frameIndex] = currentMap
                }
                // Updates the live data (this triggers observables)
                analysisResults.value = data
                // Runs after the new map is assigned, so it sees the update.
                updateAnalysisState()
            }
        }
    }
}
