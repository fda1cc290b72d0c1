/*
 * Holds angle, segment and dot maps and reads an angle by enum name, mirroring it when the
 * requested side is opposite the recorded one.
 */
package com.dalletec.domain.posture

class PostureValues(
    val angles: Map<String, AngleValue>,
    val segments: Map<String, Float>,
    val dots: Map<String, Float>
) {

    fun Enum<*>.getAngle(anglePart: AnglePosition): Float {

        val value = angles[name] ?: throw NullAngleValueException(name)

        val difLeftRight = value.anglePosition == AnglePosition.LEFT && anglePart == AnglePosition.RIGHT
        val difRightLeft = value.anglePosition == AnglePosition.RIGHT && anglePart == AnglePosition.LEFT

        // A LEFT 120 read as RIGHT returns 240; every other side pair returns the value unchanged.
        return if (difLeftRight || difRightLeft) {
            360f - value.value
        } else {
            value.value
        }
    }

    @JvmName("getAngleOf")
    fun getAngle(angleId: Enum<*>, position: AnglePosition): Float = angleId.getAngle(position)

    operator fun Enum<*>.invoke(position: AnglePosition): Float = getAngle(position)
}
