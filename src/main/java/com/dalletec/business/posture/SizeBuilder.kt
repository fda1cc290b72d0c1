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

    @JvmName("addSizeOf")
    fun addSize(dot: Enum<*>, size: Int) = dot.addSize(size)

    /**
     * Pairs the dot with the index of the pose detector landmark it is placed on.
     */
    fun addPoseNetPair(dot: Enum<*>, landmark: Int) = dot.addSize(landmark)
}

fun createDotPoseNetPair(block: SizeBuilder.() -> Unit): SizeBuilder = SizeBuilder().apply(block)
