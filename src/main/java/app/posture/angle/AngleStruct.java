/*
 * For a given landmark provider and body side, an implementation picks the dot positions to
 * measure, and reports its angle type and a resource id for its name.
 */
package app.posture.angle;

import com.dalletec.domain.model.BodySide;
import com.dalletec.domain.model.angle.AngleType;
import com.dalletec.domain.posture.DotPosition;

import java.util.List;

import dots.BodyDotsProvider;

/**
 * An angle measured on three body landmarks (e.g. shoulder, elbow, wrist), with its type and the
 * string that names it.
 */
public interface AngleStruct {
   List<DotPosition> getDotPositions(BodyDotsProvider bodyLandmarks, BodySide side);

   AngleType getAngleType();

   int getNameRes();
}
