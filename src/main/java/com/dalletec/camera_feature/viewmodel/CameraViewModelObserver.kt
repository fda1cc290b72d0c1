/*
 * Handles changes in one of a CameraViewModel's observed values by updating view model state,
 * posting events and logging analytics. The fixed caseIndex picks the branch. Cases 0 to 2 cast
 * the value to Boolean, while cases 3, 4 and the default branch ignore it.
 */
package com.dalletec.camera_feature.viewmodel

import androidx.lifecycle.Observer
import com.dalletec.business.service.analytics.MainCameraGridClickEvent
import com.dalletec.business.service.analytics.MainCameraGridLongClickEvent
import com.dalletec.business.service.analytics.MainCameraVerticalLineClickEvent
import com.dalletec.business.service.analytics.MainCameraVerticalLineLongClickEvent
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent

// caseIndex selects which of the view model's observed values this observer handles.
internal class CameraViewModelObserver(val viewModel: CameraViewModel, val caseIndex: Int) : Observer<Any?> {

    override fun onChanged(changed: Any?) {
        when (caseIndex) {
            0 -> {
                with(viewModel) {
                    val aligned = changed as Boolean
                    showAlignHintIfNeeded(aligned)
                }
            }
            1 -> {
                with(viewModel) {
                    val gridEnabled = changed as Boolean
                    // Enabling the grid loads its stored config from prefs, and disabling it
                    // clears the config with null. The click event is logged on every change
                    // either way.
                    val config = if (gridEnabled) prefs.getGridConfig() else null
                    setGridConfig(config)
                    analyticsService.logEvent(MainCameraGridClickEvent.INSTANCE)
                }
            }
            2 -> {
                with(viewModel) {
                    val verticalLineEnabled = changed as Boolean
                    val config = if (verticalLineEnabled) prefs.getVerticalLineConfig() else null
                    setVerticalLineConfig(config)
                    analyticsService.logEvent(MainCameraVerticalLineClickEvent)
                }
            }
            3 -> {
                with(viewModel) {
                    // The value is ignored here: a unit event is posted, the grid is forced on and
                    // the long-click event is logged. Case 4 does the same for the vertical line.
                    gridConfigEvent.postUnitEvent()
                    isGridEnabled.value = true
                    analyticsService.logEvent(MainCameraGridLongClickEvent.INSTANCE)
                }
            }
            4 -> {
                with(viewModel) {
                    verticalLineConfigEvent.postUnitEvent()
                    isVerticalLineEnabled.value = true
                    analyticsService.logEvent(MainCameraVerticalLineLongClickEvent)
                }
            }
            else -> {
                with(viewModel) {
                    // Toggles the histogram flag and reads null as false, so null or false becomes
                    // true and true becomes false. The new value is posted on
                    // saveVideoPermissionEvent before it is stored.
                    val histogramEnabled = isHistogramEnabled.value ?: false
                    val toggled = !histogramEnabled
                    saveVideoPermissionEvent.postEvent(toggled)
                    this@with.isHistogramEnabled.value = toggled
                }
            }
        }
    }
}
