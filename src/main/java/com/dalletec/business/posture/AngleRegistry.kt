/*
 * Collects Angle definitions for a posture view in a map keyed by angle id, which
 * PostureInfoBuilder.build hands to the evaluator as its angles. Every add call builds an Angle
 * from the names of an id constant and three dot constants and stores it under that id. The
 * variable calls copy a given Angle with one more name set and store the copy back under its id.
 * The extension forms only resolve inside a registry scope such as createAngles.
 */
package com.dalletec.business.posture

import com.dalletec.domain.posture.Angle

class AngleRegistry {
    /**
     * Keeps insertion order; storing an id that is already present replaces the Angle but keeps
     * its first position.
     */
    var angles: LinkedHashMap<String, Angle> = linkedMapOf()

    /**
     * The receiver's name becomes angleId, so HEAD.addAngle(A, B, C) is stored under "HEAD";
     * shouldForceLeft is saved as the Angle's show flag.
     */
    fun Enum<*>.addAngle(
        firstDotId: Enum<*>,
        middleDotId: Enum<*>,
        lastDotId: Enum<*>,
        shouldForceLeft: Boolean = true
    ): Angle {
        val angle = Angle(
            angleId = name,
            firstDotId = firstDotId.name,
            middleDotId = middleDotId.name,
            lastDotId = lastDotId.name,
            show = shouldForceLeft
        )
        // A later call with the same receiver name overwrites this entry.
        angles[name] = angle
        return angle
    }

    /**
     * Copies the receiver, not the entry in the map, and replaces the entry with that copy.
     */
    fun Angle.withDelegateVariable(delegateVariableId: Enum<*>) {
        angles[angleId] = copy(delegateVariableId = delegateVariableId.name)
    }

    /**
     * Being infix, it can be written as angle withComplementaryVariable SOME_ID.
     */
    infix fun Angle.withComplementaryVariable(complementaryVariableId: Enum<*>) {
        angles[angleId] = copy(complementaryVariableId = complementaryVariableId.name)
    }

    /**
     * The same angle with its id given first; the middle dot is the vertex.
     */
    @JvmName("addAngleOf")
    fun addAngle(
        assignedAngleKey: Enum<*>,
        firstDotKey: Enum<*>,
        centralDotKey: Enum<*>,
        lastDotKey: Enum<*>,
        shouldForceLeft: Boolean = true
    ): Angle = assignedAngleKey.addAngle(firstDotKey, centralDotKey, lastDotKey, shouldForceLeft)

    /**
     * Always uses the default shouldForceLeft of true.
     */
    fun createAngle(name: Enum<*>, firstDot: Enum<*>, middleDot: Enum<*>, lastDot: Enum<*>): Angle =
        name.addAngle(firstDot, middleDot, lastDot)

    /**
     * A limb angle opens from a reference dot over the upper joint to the lower one.
     */
    fun addLimbAngle(angle: Enum<*>, reference: Enum<*>, upper: Enum<*>, lower: Enum<*>, show: Boolean): Angle =
        angle.addAngle(reference, upper, lower, show)

    fun Enum<*>.add(dot1: Enum<*>, dot2: Enum<*>, dot3: Enum<*>): Angle = addAngle(dot1, dot2, dot3)

    /**
     * Lets a registry block write ID(first, middle, last) to add an angle.
     */
    operator fun Enum<*>.invoke(firstDot: Enum<*>, middleDot: Enum<*>, lastDot: Enum<*>): Angle =
        addAngle(firstDot, middleDot, lastDot)

    /**
     * The member and extension forms have the same JVM signature (Angle, Enum), so the member
     * needs its own JVM name to compile.
     */
    @JvmName("withDelegateVariableOf")
    fun withDelegateVariable(angle: Angle, variable: Enum<*>) = angle.withDelegateVariable(variable)

    fun assignVariable(angle: Angle, variable: Enum<*>) = angle.withDelegateVariable(variable)

    fun linkVariable(angle: Angle, variable: Enum<*>) = angle.withDelegateVariable(variable)

    @JvmName("withComplementaryVariableOf")
    fun withComplementaryVariable(angle: Angle, complementaryVariableKey: Enum<*>) =
        angle.withComplementaryVariable(complementaryVariableKey)
}

/**
 * Runs the block with a fresh registry as receiver, so the extension forms resolve inside it.
 */
fun createAngles(block: AngleRegistry.() -> Unit): AngleRegistry = AngleRegistry().apply(block)
