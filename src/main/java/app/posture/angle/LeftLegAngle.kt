/*
 * Angle definition for the left leg, measured from the hip, knee and ankle dots in that order; the
 * side argument is ignored and the name comes from a string resource.
 */
package app.posture.angle

import com.dalletec.domain.model.BodySide
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.domain.posture.DotPosition
import com.dalletec.posture.R
import dots.BodyDotsProvider as BodyLandmarks
import posture2.BodyPartsDots

class LeftLegAngle : AngleStruct {

    override fun getDotPositions(bodyLandmarks: BodyLandmarks, side: BodySide?): List<DotPosition> {
        // The cast throws ClassCastException if the landmarks are not BodyPartsDots.
        val angles = bodyLandmarks as BodyPartsDots
        // Null dots are dropped, so the list can hold fewer than three points.
        return listOfNotNull(
            angles.getLeftHip(),
            angles.getLeftKnee(),
            angles.getLeftAnkle()
        )
    }

    override fun getAngleType(): AngleType {
        return AngleType.LEFT_LEG
    }

    override fun getNameRes(): Int {
        return R.string.angle_left_leg_full
    }
}
