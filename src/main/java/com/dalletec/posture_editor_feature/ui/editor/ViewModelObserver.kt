/*
 * Reacts to editor events by kind. Most kinds log an analytics event, and some also start segment
 * measurement or refresh the dot mapping on the view model. The kind given at construction decides
 * how the emitted value is cast and which calls follow, so each instance must observe a stream of
 * the matching type.
 */
package com.dalletec.posture_editor_feature.ui.editor

import androidx.lifecycle.Observer
import com.dalletec.business.service.analytics.PostureEditorGridClickEvent
import com.dalletec.business.service.analytics.PostureEditorGridLongClickEvent
import com.dalletec.business.service.analytics.PostureEditorSegmentsLongClickEvent
import com.dalletec.business.service.analytics.PostureEditorShowSegmentsClickEvent
import com.dalletec.business.service.analytics.PostureEditorVerticalLineClickEvent
import com.dalletec.business.service.analytics.PostureEditorVerticalLineLongClickEvent
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.posture.mapping.AngleVisualization

class ViewModelObserver(val viewModel: PostureEditorViewModel, val kind: Int) :
    Observer<Any?> {

    override fun onChanged(`object`: Any?) {
        when (kind) {

            0 -> {
                val clicked = `object` as Boolean
                if (clicked) {

                    // With no posture, a show-segments click does nothing, not even logging. If
                    // there is no segment measure, or its centimetres-per-pixel scale is zero,
                    // measuring starts first. Otherwise only the dot mapping is refreshed.
                    val postureModel = viewModel.posture.value
                    if (postureModel == null) {
                        return
                    } else if (postureModel.segmentMeasure == null || postureModel.segmentMeasure?.centimetersPerPixel == 0f) {
                        viewModel.startSegmentMeasure()
                    } else {
                        viewModel.updateDotMapping(false)
                    }
                    viewModel.analyticsService.logEvent(PostureEditorShowSegmentsClickEvent)
                } else {
                    viewModel.updateDotMapping(false)
                }
            }

            // Only a non-null config counts as a click, so clearing the grid logs nothing.
            1 -> if (`object` as GridConfig? != null) {
                viewModel.analyticsService.logEvent(PostureEditorGridClickEvent.INSTANCE)
            }
            2 -> if (`object` as VerticalLineConfig? != null) {
                viewModel.analyticsService.logEvent(PostureEditorVerticalLineClickEvent)
            }
            3 ->
                viewModel.analyticsService.logEvent(PostureEditorGridLongClickEvent.INSTANCE)

            4 -> viewModel.analyticsService.logEvent(PostureEditorVerticalLineLongClickEvent)
            5 -> {
                viewModel.startSegmentMeasure()
                viewModel.analyticsService.logEvent(PostureEditorSegmentsLongClickEvent.INSTANCE)
            }
            else -> {
                (`object` as AngleVisualization)
                // The cast above throws for any value that is not an AngleVisualization. The value
                // is not otherwise used before the dot mapping is refreshed.
                viewModel.updateDotMapping(false)
            }
        }
    }
}
