/*
 * Sides an angle can lie on, each with a signed float: LEFT is -1, RIGHT is 1 and NONE is 0.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
enum class AnglePosition(val value: Float) {
    NONE(0F),
    LEFT(-1F),
    RIGHT(1F);

    companion object
}
