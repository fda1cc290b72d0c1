package com.dalletec.business.posture

import com.dalletec.domain.posture.DotConnection

class DotConnectionBuilder {
    var connections = mutableListOf<DotConnection>()

    /**
     * Records the receiver's name with the listed names in order. Repeated calls append, and
     * nothing is merged.
     */
    fun Enum<*>.addConnection(vararg dots: Enum<*>) {
        connections.add(DotConnection(name, dots.map { it.name }))
    }
}
