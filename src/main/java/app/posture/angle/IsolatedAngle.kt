/*
 * Angle definition of the ISOLATED type that supplies no body dots: getDotPositions returns an
 * empty list whatever landmarks or side it gets, and its display name comes from a string
 * resource.
 */
package app.posture.angle

import com.dalletec.domain.model.BodySide
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.domain.posture.DotPosition
import com.dalletec.posture.R
import dots.BodyDotsProvider as BodyLandmarks

class IsolatedAngle : AngleStruct {

    override fun getDotPositions(bodyLandmarks: BodyLandmarks, side: BodySide?): List<DotPosition> {
        return emptyList()
    }

    override fun getAngleType(): AngleType {
        return AngleType.ISOLATED
    }

    override fun getNameRes(): Int {
        return R.string.angle_isolated_full
    }
}
