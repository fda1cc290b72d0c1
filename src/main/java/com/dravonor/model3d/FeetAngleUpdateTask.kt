/*
 * Runs on the main thread, posted by updateFeet, and replaces currentAngles with a new result that
 * keeps the side not being updated.
 */
package com.dravonor.model3d

import app.dialog.FeetModel3DResult

class FeetAngleUpdateTask(
    private val updateLeft: Boolean,
    private val feetAngle3DActivity: PostureFeet3DActivity,
    private val angle: Float,
    private val updateRight: Boolean
) : Runnable {

    override fun run() {
        if(updateLeft) {
            feetAngle3DActivity.currentAngles = FeetModel3DResult(
                angle,
                feetAngle3DActivity.currentAngles.rightFeetAngle
            )
        }

        // If both flags are set, the left step runs first, so both sides become angle: (10, 20)
        // with angle 30 ends as (30, 30).
        if(updateRight) {
            feetAngle3DActivity.currentAngles = FeetModel3DResult(
                feetAngle3DActivity.currentAngles.leftFeetAngle,
                angle
            )
        }
    }
}
