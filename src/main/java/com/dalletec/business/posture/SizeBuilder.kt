package com.dalletec.business.posture

import posture2.DotPoseNetPair

class SizeBuilder {
    var sizes = mutableListOf<DotPoseNetPair>()

    /**
     * Appends a name and size pair. Repeated names give separate entries.
     */
    fun Enum<*>.addSize(size: Int) {
        sizes.add(DotPoseNetPair(this.name, size))
    }
}
