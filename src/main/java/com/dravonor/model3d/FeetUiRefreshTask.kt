/*
 * Posted by animateFeet to redraw the feet screen for a new selection: it sets arrow visibility
 * and the foot label, passes the angle to the shared component, then invalidates the view that
 * draws it.
 */
package com.dravonor.model3d

import com.dalletec.login_feature.setVisible

class FeetUiRefreshTask(
    private val oneSideOnly: Boolean,
    private val feetAngle3DActivity: PostureFeet3DActivity,
    private val selectRight: Boolean,
    private val selectLeft: Boolean,
    private val angle: Float
) : Runnable {
    override fun run() {
        val dataBinding = feetAngle3DActivity.dataBinding

        // With oneSideOnly, both arrows hide whatever is selected; otherwise each arrow shows only
        // when its side flag is true.
        if (!oneSideOnly) {
            dataBinding.btRightArrow.setVisible(selectRight)
            dataBinding.btLeftArrow.setVisible(selectLeft)
        } else {
            dataBinding.btRightArrow.setVisible(false)
            dataBinding.btLeftArrow.setVisible(false)
        }

        if (selectLeft) {
            dataBinding.feetText.text = feetAngle3DActivity.getString(com.dalletec.posture.R.string.label_left_foot)
        }

        // When both flags are true this runs last, so the right-foot label wins.
        if (selectRight) {
            dataBinding.feetText.text = feetAngle3DActivity.getString(com.dalletec.posture.R.string.label_right_foot)
        }

        feetAngle3DActivity.component.updateAngle(angle)
        // Invalidating makes the components view redraw with the angle just set.
        dataBinding.componentsView.invalidate()
    }


}
