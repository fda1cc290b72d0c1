/*
 * Builds the seek bar's tags from the marked frame indexes plus the frames that hold angle
 * modifications.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.MediatorLiveData
import com.dalletec.presentation.commons.extensions.ParameterHolder
import com.dalletec.presentation.custom.views.TaggingSeekBar

/**
 * Marked frames come first, then the map's keys. A frame in both appears twice, e.g. [3] and keys
 * {3, 7} give tags 3, 3, 7.
 */
private val ProgressTagsMerger: (MediatorLiveData<List<TaggingSeekBar.TagModel>>, ParameterHolder) -> Unit = { mediator, (markedFrames: List<Int>, angleModificationFrames: Map<Int, *>) ->
    mediator.value = markedFrames.map { TaggingSeekBar.TagModel(it) } + angleModificationFrames
        .map { TaggingSeekBar.TagModel(it.key) }
}

/** The body of the editor's progressTags mediator. */
internal fun mergeProgressTags(mediator: MediatorLiveData<List<TaggingSeekBar.TagModel>>, parameters: ParameterHolder) =
    ProgressTagsMerger(mediator, parameters)
