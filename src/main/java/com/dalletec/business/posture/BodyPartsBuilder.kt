/*
 * Holds the 3D model settings of a posture view: dots keyed by enum name, a body part result list,
 * a scale and a mirrored flag. PostureInfoBuilder.build reads these fields into
 * Model3dBodyPartsParams.
 */
package com.dalletec.business.posture

import com.dalletec.domain.posture.BodyPartResult
import com.dalletec.domain.posture.skeleton3d.BodyPartDot

class BodyPartsBuilder {
    var bodyScale: Float = 0f
    var isMirrored: Boolean = false
    val bodyPartResults = mutableListOf<BodyPartResult>()
    /**
     * Adding a name that is already present replaces its dot.
     */
    val bodyPartDots = LinkedHashMap<String, BodyPartDot>()

    fun Enum<*>.addBodyPartDot(bodyPartDot: BodyPartDot) {
        bodyPartDots[name] = bodyPartDot
    }

    /**
     * Reads and writes bodyScale.
     */
    var scale: Float
        get() = bodyScale
        set(value) {
            bodyScale = value
        }

    /**
     * Needs its own JVM name because the extension form compiles to the same signature.
     */
    @JvmName("addBodyPartDotOf")
    fun addBodyPartDot(dot: Enum<*>, bodyPartDot: BodyPartDot) = dot.addBodyPartDot(bodyPartDot)

    fun add(dot: Enum<*>, bodyPartDot: BodyPartDot) = dot.addBodyPartDot(bodyPartDot)
}

fun create3DBodyPartLinkMap(block: BodyPartsBuilder.() -> Unit): BodyPartsBuilder = BodyPartsBuilder().apply(block)
