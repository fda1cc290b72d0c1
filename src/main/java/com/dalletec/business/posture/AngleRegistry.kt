package com.dalletec.business.posture

import com.dalletec.domain.posture.Angle

class AngleRegistry {
    var angles: LinkedHashMap<String, Angle> = linkedMapOf()

    /**
     * Keyed by the receiver's name. Re-adding an id replaces the angle but keeps its original
     * position in the LinkedHashMap.
     */
    fun Enum<*>.addAngle(
        firstDotId: Enum<*>,
        middleDotId: Enum<*>,
        lastDotId: Enum<*>,
        shouldForceLeft: Boolean = true
    ): Angle {
        val angle = Angle(
            angleId = name,
            firstDot = firstDotId.name,
            middleDot = middleDotId.name,
            lastDot = lastDotId.name,
            shouldForceLeft = shouldForceLeft
        )
        angles[name] = angle
        return angle
    }

    /**
     * Replaces the map entry with a copy of the receiver. Calling both this and
     * withComplementaryVariable on the same returned angle keeps only the last change.
     */
    fun Angle.withDelegateVariable(delegateVariableId: Enum<*>) {
        angles[angleId] = copy(delegateVariableId = delegateVariableId.name)
    }

    fun Angle.withComplementaryVariable(complementaryVariableId: Enum<*>) {
        angles[angleId] = copy(complementaryVariableId = complementaryVariableId.name)
    }
}
