/*
 * Stores the chosen pose mode and colour. It then adds one angle component in single-frame mode,
 * or identifies angles from the pose data in any other frame mode.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.domain.pose.PoseNetFrame
import com.dalletec.domain.pose.PoseNetMode

internal suspend fun DynamicModelEditorViewModel.selectBodyLandmark(poseNetMode: PoseNetMode, colorSelected: ColorSelection, poseNetFrame: PoseNetFrame, angleType: AngleType) {
    this.poseNetMode = poseNetMode
    colorSelection.value = colorSelected
    // If no colour resource resolves, the selection is kept but no angle is added.
    val colorRes = getSelectedColorRes() ?: return

    when (poseNetFrame) {
        PoseNetFrame.ONE_FRAME -> addAngleComponent(Pair(colorRes, angleType), false)

        else -> identifyAnglesFromPoseNet(angleType)
    }
}
