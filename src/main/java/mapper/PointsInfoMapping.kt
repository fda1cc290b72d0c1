package mapper

import android.graphics.PointF
import com.dalletec.domain.posture.DotPosition
import serializable.PointsInfoSerializable

/**
 * The stored points back as dot positions, in their stored order.
 */
fun PointsInfoSerializable.toMo(): List<DotPosition> = allPoints.map { DotPosition(it.id, PointF(it.x, it.y)) }
