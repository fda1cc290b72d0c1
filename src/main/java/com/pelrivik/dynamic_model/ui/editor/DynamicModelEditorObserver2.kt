/*
 * Reacts to values from one LiveData, with caseIndex fixed at construction choosing the handler,
 * so each source needs its own instance with the matching index. Indexes 0 and 1 log click
 * analytics only for non-null grid or vertical-line configs. Indexes 2 and 3 log long-click
 * analytics for every emission, null included, and 4 makes the view model's componentMapManager
 * publish its state. Any other index treats the value as a tag list and keeps
 * viewModel.exportFiles in step with whether the current frame is tagged; each value must have the
 * type its index expects, or the cast throws.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.Observer
import com.dalletec.business.service.analytics.DynamicEditorGridClickEvent
import com.dalletec.business.service.analytics.DynamicEditorGridLongClickEvent
import com.dalletec.business.service.analytics.DynamicEditorVerticalLineClickEvent
import com.dalletec.business.service.analytics.DynamicEditorVerticalLineLongClickEvent
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.posture.mapping.AngleVisualization
import com.dalletec.presentation.custom.views.TaggingSeekBar
import events.Event

class DynamicModelEditorObserver2(
    val viewModel: DynamicModelEditorViewModel,
    val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val config = value as GridConfig?
                if (config != null) {
                    viewModel.analyticsService.logEvent(DynamicEditorGridClickEvent.INSTANCE)
                }
            }
            1 -> {
                val config = value as VerticalLineConfig?
                if (config != null) {
                    viewModel.analyticsService.logEvent(DynamicEditorVerticalLineClickEvent)
                }
            }
            2 -> {
                val event = value as Event<*>?
                viewModel.analyticsService.logEvent(DynamicEditorGridLongClickEvent.INSTANCE)
            }
            3 -> {
                val event = value as Event<*>?
                viewModel.analyticsService.logEvent(DynamicEditorVerticalLineLongClickEvent)
            }
            4 -> {
                val visualization = value as AngleVisualization?
                viewModel.componentMapManager.publishState()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val tags = value as List<TaggingSeekBar.TagModel>?
                if (viewModel.exportStatus.value != true) {
                    val currentFrame = viewModel.currentFrameLive.value as Int?
                    if (currentFrame != null) {
                        val progress = currentFrame
                        // A frame counts as tagged when a tag's progress equals it: with frame 12
                        // and tags at 4 and 12, the tag at 12 matches. The tag list must be
                        // non-null once a frame is set.
                        val tag = tags!!.firstOrNull { it.progress == progress }
                        // A tagged frame gets a saved snapshot once; an untagged one loses it
                        if (tag != null) {
                            if (viewModel.exportFiles.containsKey(progress)) {
                                return
                            }
                            // Without a bitmap nothing is stored, so a later emission for the same
                            // tagged frame can still save one.
                            val bitmap = viewModel.currentBitmap.get() ?: return
                            viewModel.exportFiles[progress] = viewModel.bitmapSaver.saveBitmap(bitmap)
                        } else {
                            viewModel.exportFiles.remove(progress)
                        }
                    }
                }
            }
        }
    }

}
