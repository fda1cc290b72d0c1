/*
 * Routes view clicks in the dynamic model editor to the view model, picking the action from the
 * kind number fixed at construction. A kind either calls one view model method, posts a one-shot
 * event through postEvent or postUnitEvent, or writes a LiveData value; many also log a matching
 * analytics event. Kinds 0 and 3 both call showChartResult, but only 3 logs an event. Any kind
 * outside 0 to 14 falls to the else branch.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.view.View

import com.dalletec.business.service.analytics.DynamicEditorBackwardClickEvent
import com.dalletec.business.service.analytics.DynamicEditorDeleteClickEvent
import com.dalletec.business.service.analytics.DynamicEditorForwardClickEvent
import com.dalletec.business.service.analytics.DynamicEditorNextStateClickEvent
import com.dalletec.business.service.analytics.DynamicEditorPlayClickEvent
import com.dalletec.business.service.analytics.DynamicEditorPreviousStateClickEvent
import com.dalletec.business.service.analytics.DynamicEditorRemoveCurrentFrameClickEvent
import com.dalletec.business.service.analytics.DynamicEditorShowChartsClickEvent
import com.dalletec.business.service.analytics.DynamicEditorStopClickEvent
import com.dalletec.business.service.analytics.DynamicEditorSwapClickEvent
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent

/**
 * The view passed to onClick is never read, so the outcome depends only on kind and on the view
 * model's current LiveData values.
 */
class DynamicModelEditorClickListener(
    val viewModel: DynamicModelEditorViewModel,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                viewModel.showChartResult()
            }

            1 -> {
                // Keyframe navigation happens only when the current frame and the analysis map are
                // both set and findPreviousKeyFrame returns a non-null frame. If any of the three
                // is null, no seek is posted and nothing is logged.
                viewModel.currentFrameLive.value?.let { currentIndex ->
                    viewModel.analysisResults.value?.let { analysisMap ->
                        viewModel.findPreviousKeyFrame(currentIndex, analysisMap)?.let {
                            viewModel.seekToFrameEvent.postEvent(it)
                            viewModel.analyticsService.logEvent(DynamicEditorPreviousStateClickEvent)
                        }
                    }
                }
            }

            2 -> {
                // This uses the same three null guards as kind 1, with findNextKeyFrame choosing
                // the target frame.
                viewModel.currentFrameLive.value?.let { currentIndex ->
                    viewModel.analysisResults.value?.let { analysisMap ->
                        viewModel.findNextKeyFrame(currentIndex, analysisMap)?.let {
                            viewModel.seekToFrameEvent.postEvent(it)
                            viewModel.analyticsService.logEvent(DynamicEditorNextStateClickEvent.INSTANCE)
                        }
                    }
                }
            }

            3 -> {
                viewModel.showChartResult()
                viewModel.analyticsService.logEvent(DynamicEditorShowChartsClickEvent)
            }

            4 -> {
                viewModel.exitEditMode()
            }

            5 -> {
                viewModel.prepareFrameReset()
                viewModel.editModeFlag.value = false
                viewModel.showMenuFlag.value = true
                viewModel.analyticsService.logEvent(DynamicEditorRemoveCurrentFrameClickEvent)

                // Inside this with block, currentIndex is resolved against componentMapManager,
                // not taken from currentFrameLive as in kinds 1 and 2. The entry is replaced by an
                // empty list rather than removed, then publishState republishes the map.
                with(viewModel.componentMapManager) {
                    componentsMap[currentIndex] = emptyList()
                    publishState()
                }

                // Re-emit the current frame so its observers refresh
                viewModel.currentFrameLive.value = viewModel.currentFrameLive.value

                viewModel.refreshFrameData()
                viewModel.resetEditState()
            }

            6 -> {
                viewModel.handleEditorAction()
            }

            7 -> {
                viewModel.analyticsService.logEvent(DynamicEditorDeleteClickEvent)
                // This branch only logs the click and opens a yes/no confirmation dialog tagged
                // DELETE_DYNAMIC_DIALOG_TAG; nothing is deleted here.
                viewModel.showResourceDialog(
                    messageResId = R.string.dynamic_editor_delete_model,
                    messageContentResId = R.string.dynamic_editor_delete_model_content,
                    positiveTextResId = R.string.common_yes,
                    negativeTextResId = R.string.common_no,
                    dialogId = "DELETE_DYNAMIC_DIALOG_TAG"
                )
            }

            8 -> {
                viewModel.updateModelData()
            }

            9 -> {
                viewModel.chartSelection.value = null
            }

            10 -> {
                // A null isPlayingLive counts as not playing, so a tap before any playback state
                // exists posts playEvent. The log call sits inside each branch so play and stop
                // are recorded separately, and exactly one event is posted afterwards.
                val isPlaying = viewModel.isPlayingLive.value ?: false
                val event = if (!isPlaying) {
                    viewModel.analyticsService.logEvent(DynamicEditorPlayClickEvent)
                    viewModel.playEvent
                } else {
                    viewModel.analyticsService.logEvent(DynamicEditorStopClickEvent)
                    viewModel.stopEvent
                }
                event.postUnitEvent()
            }

            11 -> {
                viewModel.analyticsService.logEvent(DynamicEditorForwardClickEvent.INSTANCE)
                viewModel.forwardEvent.postUnitEvent()
            }

            12 -> {
                viewModel.analyticsService.logEvent(DynamicEditorBackwardClickEvent)
                viewModel.backwardEvent.postUnitEvent()
            }

            13 -> {
                viewModel.finishEditing()
            }

            14 -> {
                viewModel.onStop2()
            }

            else -> {
                // Every unlisted kind, including negative numbers and values above 14, ends up
                // here: it clears selectedAnalysis and logs a swap click.
                viewModel.selectedAnalysis.value = null
                viewModel.analyticsService.logEvent(DynamicEditorSwapClickEvent)
            }
        }
    }
}
