/*
 * Records the links between dots as DotConnection values of names, in call order. The list keeps
 * repeated calls as separate entries.
 */
package com.dalletec.business.posture

import com.dalletec.domain.posture.DotConnection

class DotConnectionBuilder {
    var connections = mutableListOf<DotConnection>()

    /**
     * The receiver's name is the source; with no targets, a connection with an empty list is
     * added.
     */
    fun Enum<*>.addConnection(vararg dots: Enum<*>) {
        connections.add(DotConnection(name, dots.map { it.name }))
    }

    /**
     * Needs its own JVM name because the extension form has the same JVM signature.
     */
    @JvmName("addConnectionOf")
    fun addConnection(from: Enum<*>, vararg dots: Enum<*>) = from.addConnection(*dots)

    fun connect(from: Enum<*>, vararg dots: Enum<*>) = from.addConnection(*dots)

    /**
     * The infix forms take exactly one target, as in HIP connectTo KNEE.
     */
    infix fun Enum<*>.connectTo(dot: Enum<*>) = addConnection(dot)

    infix fun Enum<*>.connectedTo(dot: Enum<*>) = addConnection(dot)

    infix fun Enum<*>.directlyConnectedTo(dot: Enum<*>) = addConnection(dot)
}

fun createDotConnections(block: DotConnectionBuilder.() -> Unit): DotConnectionBuilder =
    DotConnectionBuilder().apply(block)
