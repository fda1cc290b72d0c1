/*
 * Applies changes in one of a CameraActivity's observed values to the activity's views and its
 * current camera fragment. Each instance has a fixed caseIndex that picks the branch. Most
 * branches first cast the incoming value to the type that case expects: a mode type, options
 * config, boolean flag or nullable file. Every branch runs inside with(activity), so unqualified
 * calls resolve against the activity.
 */
package com.dalletec.camera_feature.screens

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dalletec.camera_feature.viewmodel.CameraViewModel
import com.dalletec.login_feature.playVideoFile
import com.dalletec.login_feature.setViewVisible
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView
import com.dalletec.presentation.custom.views.lateral_options.LateralOptionsConfig
import java.io.File

// caseIndex selects which of the activity's observed values this observer handles.
internal class CameraActivityObserver(val activity: CameraActivity, val caseIndex: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                with(activity) {
                    // The cast allows null. A null mode, like any mode other than IMAGE or VIDEO,
                    // still updates the two views' visibility but calls neither fragment method.
                    val modeType = value as CameraViewModel.ModeType?
                    val cameraFragment = findCameraFragment() as CameraScreenListener
                    // The grip and video option are shown only while the current fragment is a
                    // CameraXFragment; with any other fragment both receive false.
                    val isCameraXFragment = findCameraFragment() is CameraXFragment
                    findCachedViewById<View>(R.id.grip).setViewVisible(isCameraXFragment)
                    findCachedViewById<TextView>(R.id.videoOption).setViewVisible(isCameraXFragment)
                    when (modeType) {
                        CameraViewModel.ModeType.IMAGE -> cameraFragment.onCameraClosed()
                        CameraViewModel.ModeType.VIDEO -> cameraFragment.onRecordingStopped()
                        else -> {
                        }
                    }
                }
            }
            1 -> {
                with(activity) {
                    // The value is ignored, and nothing happens if no camera fragment is found.
                    findCameraFragment()?.onCaptureStarted()
                }
            }
            2 -> {
                with(activity) {
                    // Cases 2 and 3 differ only in the target view. The value must be a non-null
                    // LateralOptionsConfig, or the cast throws.
                    val config = value as LateralOptionsConfig
                    val measureGroupOptions = findCachedViewById<LateralGroupOptionsView>(R.id.measureGroupOptions)
                    measureGroupOptions.setOptions(
                        list = config.options,
                        planConfig = config.planConfig,
                        lifecycleOwner = this,
                    )
                }
            }
            3 -> {
                with(activity) {
                    val config = value as LateralOptionsConfig
                    val analysisGroupOptions = findCachedViewById<LateralGroupOptionsView>(R.id.analysisGroupOptions)
                    analysisGroupOptions.setOptions(
                        list = config.options,
                        planConfig = config.planConfig,
                        lifecycleOwner = this,
                    )
                }
            }
            4 -> {
                with(activity) {
                    val isGridOn = value as Boolean
                    findCameraFragment()?.setGridVisible(!isGridOn)
                    // tooltip?.dismiss() runs only when the value is true and a tooltip exists.
                    if (isGridOn) {
                        tooltip?.dismiss()
                    }
                }
            }
            5 -> {
                with(activity) {
                    val isVerticalLineOn = value as Boolean
                    // This case repeats case 4's steps for the vertical line flag: a true value
                    // passes false to the fragment and dismisses any open tooltip.
                    findCameraFragment()?.setGridVisible(!isVerticalLineOn)
                    if (isVerticalLineOn) {
                        tooltip?.dismiss()
                    }
                }
            }
            else -> {
                with(activity) {
                    // This branch is reached for every caseIndex outside 0 to 5. A null file is
                    // skipped; otherwise the file is played in the included player view.
                    val file = value as File?
                    file?.let {
                        binding.includedPlayer.playerView.playVideoFile(it)
                    }
                }
            }
        }
    }
}
