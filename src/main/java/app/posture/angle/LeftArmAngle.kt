/*
 * Angle definition for the left arm, measured from the shoulder, elbow and wrist dots in that
 * order; the side argument is ignored and the name comes from a string resource.
 */
package app.posture.angle

import com.dalletec.domain.model.BodySide
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.domain.posture.DotPosition
import com.dalletec.posture.R
import dots.BodyDotsProvider as BodyLandmarks
import posture2.BodyPartsDots

class LeftArmAngle : AngleStruct {

    override fun getDotPositions(bodyLandmarks: BodyLandmarks, side: BodySide?): List<DotPosition> {
        // The cast throws ClassCastException if the landmarks are not BodyPartsDots.
        val angles = bodyLandmarks as BodyPartsDots
        // Null dots are dropped, so the list can hold fewer than three points.
        return listOfNotNull(
            angles.getLeftShoulder(),
            angles.getLeftElbow(),
            angles.getLeftWrist()
        )
    }

    override fun getAngleType(): AngleType {
        return AngleType.LEFT_ARM
    }

    override fun getNameRes(): Int {
        return R.string.angle_left_arm_full
    }
}
